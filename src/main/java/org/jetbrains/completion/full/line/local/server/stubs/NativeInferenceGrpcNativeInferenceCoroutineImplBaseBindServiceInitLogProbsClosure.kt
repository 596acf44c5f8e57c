/*
 * Adapts initLogProbs of one native_inferenceCoroutineImplBase receiver to a suspend function
 * value, passing an init_request through unchanged and returning the receiver's init_response.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Owner, name and descriptor describe the target for reflection and for reference equality, and
 * the actual call is made in invoke, not through them.
 */
internal class NativeInferenceGrpcNativeInferenceCoroutineImplBaseBindServiceInitLogProbsClosure(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        native_inferenceGrpcKt.native_inferenceCoroutineImplBase::class.java,
        "initLogProbs",
        "initLogProbs(Lorg/jetbrains/completion/full/line/local/server/stubs/OnnxNative\$init_request;" +
            "Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (OnnxNative.init_request) -> Any? {
    override suspend fun invoke(request: OnnxNative.init_request):
            OnnxNative.init_response = (receiver as native_inferenceGrpcKt.native_inferenceCoroutineImplBase).initLogProbs(request)
}
