/*
 * Turns the changeLoggerState method of one native_inferenceCoroutineImplBase receiver into a
 * suspend function value that takes a logger_request and awaits the empty reply.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class NativeInferenceGrpcNativeInferenceCoroutineImplBaseBindServiceChangeLoggerStateClosure(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        native_inferenceGrpcKt.native_inferenceCoroutineImplBase::class.java,
        "changeLoggerState",
        "changeLoggerState(Lorg/jetbrains/completion/full/line/local/server/stubs/OnnxNative\$logger_request;" +
            "Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (OnnxNative.logger_request) -> Any? {
    /**
     * The receiver is stored untyped and cast on every call, so a receiver of the wrong type fails
     * with ClassCastException only when this is invoked.
     */
    override suspend fun invoke(request: OnnxNative.logger_request): OnnxNative.empty =
        (receiver as native_inferenceGrpcKt.native_inferenceCoroutineImplBase).changeLoggerState(request)
}
