/*
 * Exposes getLogProbs of a bound native_inferenceCoroutineImplBase as a suspend function value: a
 * get_request goes in, and the call suspends until that receiver produces a get_response.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 counts the request plus the trailing Continuation parameter that the descriptor string
 * names.
 */
internal class NativeInferenceGrpcNativeInferenceCoroutineImplBaseBindServiceGetLogProbsClosure(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        native_inferenceGrpcKt.native_inferenceCoroutineImplBase::class.java,
        "getLogProbs",
        "getLogProbs(Lorg/jetbrains/completion/full/line/local/server/stubs/OnnxNative\$get_request;" +
            "Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (OnnxNative.get_request) -> Any? {
    override suspend fun invoke(request: OnnxNative.get_request): OnnxNative.get_response = (receiver as native_inferenceGrpcKt.native_inferenceCoroutineImplBase).getLogProbs(request)
}
