/*
 * Extends a process listener with hooks for reporting gRPC channel state changes and the host and
 * port being connected to, plus a logs attachment. DUMMY is a no-op implementation for when no
 * diagnostics are wanted.
 */
package org.jetbrains.completion.full.line.local.generation.model.remote

import com.intellij.execution.process.ProcessListener
import com.intellij.openapi.diagnostic.Attachment

interface NativeServerDiagnosticCallback : ProcessListener {
    fun grpcChannelStateChanged(connectivityState: String)

    val logsAttachment: Attachment

    fun connectionAddress(hostname: String, port: Int)

    companion object {
        val DUMMY = object : NativeServerDiagnosticCallback {
            override fun grpcChannelStateChanged(connectivityState: String) = Unit

            // The getter creates a new Attachment on every read.
            override val logsAttachment: Attachment
                get() = Attachment("", "")

            override fun connectionAddress(hostname: String, port: Int) = Unit
        }
    }
}
