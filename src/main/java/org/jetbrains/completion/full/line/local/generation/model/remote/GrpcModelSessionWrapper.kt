/*
 * Adapts a native inference server, reached through a connection obtained from
 * NativeServerManager, to the ModelSessionWrapper interface. launch must run first: it stores the
 * connection that shutdown, getMaxContextSize and both distribution requests read. Each new
 * session is handed this wrapper itself. Prefill and log-probability requests each run inside
 * their own coroutineScope through a small closure class.
 */
package org.jetbrains.completion.full.line.local.generation.model.remote

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import org.jetbrains.completion.full.line.LocalInferenceParameters
import org.jetbrains.completion.full.line.LocalModelDescriptor
import org.jetbrains.completion.full.line.local.ModelSchema
import org.jetbrains.completion.full.line.local.generation.generation.FullLineGenerationConfig
import org.jetbrains.completion.full.line.local.generation.model.ModelSessionWrapper
import org.jetbrains.completion.full.line.local.server.stubs.OnnxNative
import org.jetbrains.completion.full.line.local.services.NativeServerManager
import org.jetbrains.completion.full.line.local.services.helpers.NativeServerConnection

class GrpcModelSessionWrapper(
    private val modelPath: File,
    private val nativeServerFile: File,
    private val nativeServerSignFile: File,
    private val localModelDescriptor: LocalModelDescriptor,
    private val schema: ModelSchema,
    private val inferenceParameters: LocalInferenceParameters,
    private val diagnostic: NativeServerDiagnosticCallback,
    private val onStartupTimeLimit: () -> Unit,
) : ModelSessionWrapper {
    /**
     * Set only by launch. Reading it earlier, including through shutdown or either closure, throws
     * UninitializedPropertyAccessException. It is public so the closure classes can reach it.
     */
    lateinit var connection: NativeServerConnection

    override suspend fun launch() {
        // The startup timeout is left at its default value
        connection = NativeServerManager.getInstance().launch(
            nativeServerFile,
            nativeServerSignFile,
            modelPath,
            localModelDescriptor,
            schema,
            inferenceParameters,
            diagnostic,
            onStartupTimeLimit = onStartupTimeLimit
        )
    }

    override fun shutdown() {
        // Hands the stored connection back to the manager rather than closing it here.
        NativeServerManager.getInstance().shutdownConnection(connection)
    }

    override suspend fun getMaxContextSize(): Int {
        // The settings query runs on the IO dispatcher, and only maxContextSize is taken from its
        // result.
        return withContext(Dispatchers.IO) {
            connection.getModelSettings().maxContextSize
        }
    }

    override fun createNewSession(config: FullLineGenerationConfig): ModelSessionWrapper.Session {
        return GrpcModelSession(config, this)
    }

    /**
     * coroutineScope invokes the closure and suspends until the response returns. The closure
     * ignores the scope it is given.
     */
    suspend fun prefillDistribution(request: OnnxNative.prefill_request): OnnxNative.prefill_response =
        coroutineScope(GrpcModelSessionWrapperPrefillDistributionClosure(this, request))

    suspend fun getLogDistribution(request: OnnxNative.get_request): OnnxNative.get_response =
        coroutineScope(GrpcModelSessionWrapperGetLogDistributionClosure(this, request))
}
