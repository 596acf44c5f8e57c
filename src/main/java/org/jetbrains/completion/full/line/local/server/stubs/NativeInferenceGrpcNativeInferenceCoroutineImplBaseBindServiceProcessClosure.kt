/*
 * Makes the process method of a bound native_inferenceCoroutineImplBase callable as a suspend
 * function value that maps an ints message to the floats message the receiver returns.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class NativeInferenceGrpcNativeInferenceCoroutineImplBaseBindServiceProcessClosure(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        native_inferenceGrpcKt.native_inferenceCoroutineImplBase::class.java,
        "process",
        "process(Lorg/jetbrains/completion/full/line/local/server/stubs/OnnxNative\$ints;" +
            "Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (OnnxNative.ints) -> Any? {
    /**
     * Forwarding relies on receiver being that base class, and nothing checks its type before this
     * line runs.
     */
    override suspend fun invoke(request: OnnxNative.ints): OnnxNative.floats =
        (receiver as native_inferenceGrpcKt.native_inferenceCoroutineImplBase).process(request)
}
