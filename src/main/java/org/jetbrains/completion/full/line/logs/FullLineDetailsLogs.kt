/*
 * Writes info-level log lines when the native server starts and when it terminates, naming the
 * descriptor's inference type and, on termination, the exit code.
 */
package org.jetbrains.completion.full.line.logs

import com.intellij.openapi.diagnostic.logger
import org.jetbrains.completion.full.line.LocalModelDescriptor

/**
 * Writes the native server's lifecycle to the log.
 */
object FullLineDetailsLogs {
    private val LOG = logger<FullLineDetailsLogs>()

    fun serverStarted(descriptor: LocalModelDescriptor) {
        LOG.info("Native server started for ${descriptor.inferenceType}")
    }

    fun serverTerminated(descriptor: LocalModelDescriptor, exitCode: Int) {
        LOG.info("Native server for ${descriptor.inferenceType} terminated with exit code $exitCode")
    }
}
