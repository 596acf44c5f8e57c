/*
 * Tracks the native server connections launched through this application service so that they can
 * be stopped one at a time or all together. launch hands startup to NativeServerConnection.create
 * and records the connection it returns. shutdownConnection stops one connection and forgets it.
 * dispose stops whatever is still recorded and empties the list.
 */
package org.jetbrains.completion.full.line.local.services

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import java.io.File
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jetbrains.completion.full.line.LocalInferenceParameters
import org.jetbrains.completion.full.line.LocalModelDescriptor
import org.jetbrains.completion.full.line.local.ModelSchema
import org.jetbrains.completion.full.line.local.generation.model.remote.NativeServerDiagnosticCallback
import org.jetbrains.completion.full.line.local.services.helpers.NativeServerConnection

@Service
class NativeServerManager : Disposable {
    private val connections = mutableListOf<NativeServerConnection>()

    /**
     * Arguments are forwarded in the order create takes them, which puts inferenceParameters
     * before schema, the reverse of this signature.
     */
    suspend fun launch(
        serverPath: File,
        serverSignPath: File,
        modelPath: File,
        localModelDescriptor: LocalModelDescriptor,
        schema: ModelSchema,
        inferenceParameters: LocalInferenceParameters,
        diagnosticCallback: NativeServerDiagnosticCallback,
        serverStartTimeLimit: Duration = 1.toDuration(DurationUnit.MINUTES),
        onStartupTimeLimit: () -> Unit,
    ): NativeServerConnection =
        NativeServerConnection.create(
            serverPath,
            serverSignPath,
            modelPath,
            localModelDescriptor,
            inferenceParameters,
            schema,
            diagnosticCallback,
            serverStartTimeLimit,
            onStartupTimeLimit,
        ).also {
            // Recorded only after create returns, so a launch that throws or times out leaves
            // nothing in the list.
            connections.add(it)
        }

    override fun dispose() {
        shutdownAllConnections()
    }

    fun shutdownConnection(connection: NativeServerConnection) {
        connection.shutdown()
        // If shutdown throws, the connection is not removed and will be shut down again on
        // dispose.
        connections.remove(connection)
    }

    private fun shutdownAllConnections() {
        connections.forEach {
            it.shutdown()
        }
        // Cleared after the loop instead of removing inside it, because changing the list during
        // forEach would break iteration.
        connections.clear()
    }

    companion object {
        @JvmStatic
        fun getInstance(): NativeServerManager = service()
    }
}
