/*
 * Starts a native inference server process after checking its file and signature, waits for the
 * process to announce a port on its output, and opens a plaintext gRPC channel to that port on
 * localhost. The companion create function is the only way to build a connection. It attaches
 * three listeners before starting the process. Each RPC wrapper turns gRPC status failures into
 * exceptions with diagnostic attachments through the shared factory. shutdown closes the channel
 * before destroying the process.
 */
package org.jetbrains.completion.full.line.local.services.helpers

import com.intellij.execution.process.OSProcessHandler
import io.grpc.ConnectivityState
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import io.grpc.StatusException
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.withTimeoutOrNull
import org.jetbrains.completion.full.line.LocalInferenceParameters
import org.jetbrains.completion.full.line.LocalModelDescriptor
import org.jetbrains.completion.full.line.local.ModelSchema
import org.jetbrains.completion.full.line.local.generation.model.remote.NativeServerDiagnosticCallback
import org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.empty
import org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.get_request
import org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_request
import org.jetbrains.completion.full.line.local.server.stubs.native_inferenceGrpcKt.native_inferenceCoroutineStub
import org.jetbrains.completion.full.line.local.services.NativeProcessHandlerManager
import org.jetbrains.completion.full.line.local.services.SignManager
import org.jetbrains.completion.full.line.local.services.SignManager.VerifyException

class NativeServerConnection private constructor(
    private val osProcessHandler: OSProcessHandler,
    private val channel: ManagedChannel,
    private val stub: native_inferenceCoroutineStub,
    private val exceptionFactory: NativeServerExceptionFactory
) {
    companion object {
        suspend fun create(
            serverPath: File,
            serverSignPath: File,
            modelPath: File,
            localModelDescriptor: LocalModelDescriptor,
            inferenceParameters: LocalInferenceParameters,
            schema: ModelSchema,
            diagnosticCallback: NativeServerDiagnosticCallback,
            serverStartTimeLimit: Duration,
            onStartupTimeLimit: () -> Unit
        ): NativeServerConnection {
            // The factory is built first so that every validation failure below is thrown with
            // diagnostic attachments.
            val exceptionFactory = NativeServerExceptionFactory(serverPath, diagnosticCallback, schema)
            with(serverPath) {
                if (!exists()) {
                    exceptionFactory.throwException(IllegalArgumentException("Server file doesn't exist"))
                }
                if (!isFile()) {
                    exceptionFactory.throwException(IllegalArgumentException("Server file is not a regular file"))
                }
            }

            with(serverSignPath) {
                if (!exists()) {
                    exceptionFactory.throwException(IllegalArgumentException("Server sign file doesn't exist"))
                }
                if (!isFile()) {
                    exceptionFactory.throwException(
                        IllegalArgumentException("Server sign file is not a regular file")
                    )
                }
            }

            // The signature is checked before the file is made executable and launched, and a
            // VerifyException is rethrown with attachments.
            try {
                SignManager.getInstance().verify(serverPath, serverSignPath)
            } catch (e: VerifyException) {
                exceptionFactory.throwException(e)
            }
            serverPath.setExecutable(true)

            // An unsupported inference type throws IllegalArgumentException here, before any
            // process is created.
            val parameters = chooseParameters(modelPath, localModelDescriptor, inferenceParameters)

            val osProcessHandler = NativeProcessHandlerManager.getInstance()
                .create(serverPath, parameters)

            // All listeners are attached before startNotify begins reading the process output, so
            // the port message cannot arrive before the control listener is in place.
            osProcessHandler.addProcessListener(diagnosticCallback)

            val controlMessagesListener = ControlMessagesListener()

            osProcessHandler.addProcessListener(controlMessagesListener)

            osProcessHandler.addProcessListener(ReportToFusMessageListener(localModelDescriptor))

            osProcessHandler.startNotify()

            // On timeout, withTimeoutOrNull cancels the polling loop and yields null, so the
            // time-limit callback runs and then a NativeServerException is thrown.
            val info = withTimeoutOrNull(serverStartTimeLimit) {
                controlMessagesListener.waitForTheStart()
            } ?: run {
                onStartupTimeLimit()
                exceptionFactory.throwException(RuntimeException("Cannot start the native server"))
            }

            val hostname = "localhost"
            val port = info.port

            // Inbound messages are limited only by Int.MAX_VALUE bytes, and channel work runs on
            // the IO dispatcher's executor.
            val channel: ManagedChannel = ManagedChannelBuilder
                .forAddress(hostname, port)
                .usePlaintext()
                .maxInboundMessageSize(Int.MAX_VALUE)
                .executor(Dispatchers.IO.asExecutor())
                .build()

            // gRPC runs each callback once, as soon as the channel's state differs from the state
            // it was registered for. Callbacks for states other than the current one therefore
            // fire right away, and each reports the name of its registered state.
            for (state in ConnectivityState.values()) {
                channel.notifyWhenStateChanged(state) {
                    diagnosticCallback.grpcChannelStateChanged(state.name)
                }
            }

            diagnosticCallback.connectionAddress(hostname, port)

            val stub = native_inferenceCoroutineStub(channel)

            return NativeServerConnection(osProcessHandler, channel, stub, exceptionFactory)
        }
    }

    suspend fun prefill(request: prefill_request) =
        boxGrpcExceptions { stub.prefill(request) }

    suspend fun getLogProbs(request: get_request) =
        boxGrpcExceptions { stub.getLogProbs(request) }

    suspend fun getModelSettings() =
        boxGrpcExceptions { stub.getModelSettings(empty.getDefaultInstance()) }

    suspend fun terminate() =
        boxGrpcExceptions { stub.terminate(empty.getDefaultInstance()) }

    /**
     * Being inline lets the block call suspend stubs from suspending callers; only StatusException
     * is converted, and other exceptions pass through unchanged.
     */
    private inline fun <T> boxGrpcExceptions(
        block: () -> T
    ): T {
        return try {
            block()
        } catch (e: StatusException) {
            exceptionFactory.throwException(e)
        }
    }

    /**
     * The channel gets 100 ms, blocking the caller, to finish calls in flight before it is forced
     * closed; the process is destroyed only after that.
     */
    fun shutdown() {
        channel.shutdown()
        channel.awaitTermination(100, TimeUnit.MILLISECONDS)
        channel.shutdownNow()
        osProcessHandler.destroyProcess()
    }
}
