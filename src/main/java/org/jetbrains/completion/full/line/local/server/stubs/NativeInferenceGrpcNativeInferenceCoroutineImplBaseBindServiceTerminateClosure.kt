/*
 * Wraps terminate of a native_inferenceCoroutineImplBase receiver as a suspend function value that
 * takes an empty message and returns the empty reply from that receiver.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class NativeInferenceGrpcNativeInferenceCoroutineImplBaseBindServiceTerminateClosure(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        native_inferenceGrpcKt.native_inferenceCoroutineImplBase::class.java,
        "terminate",
        "terminate(Lorg/jetbrains/completion/full/line/local/server/stubs/OnnxNative\$empty;" +
            "Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (OnnxNative.empty) -> Any? {
    /**
     * Each invocation calls terminate on the same bound receiver again, because this class keeps
     * no state that would stop repeated calls.
     */
    override suspend fun invoke(request: OnnxNative.empty): OnnxNative.empty =
        (receiver as native_inferenceGrpcKt.native_inferenceCoroutineImplBase).terminate(request)
}
