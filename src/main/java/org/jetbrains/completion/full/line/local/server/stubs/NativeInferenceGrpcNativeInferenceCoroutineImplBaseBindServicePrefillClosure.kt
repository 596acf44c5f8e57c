/*
 * Holds one native_inferenceCoroutineImplBase receiver and exposes its prefill method as a suspend
 * function from prefill_request to prefill_response, suspending until the receiver returns.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class NativeInferenceGrpcNativeInferenceCoroutineImplBaseBindServicePrefillClosure(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        native_inferenceGrpcKt.native_inferenceCoroutineImplBase::class.java,
        "prefill",
        "prefill(Lorg/jetbrains/completion/full/line/local/server/stubs/OnnxNative\$prefill_request;" +
            "Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (OnnxNative.prefill_request) -> Any? {
    /**
     * The request and reply pass through untouched, and any exception thrown by prefill propagates
     * to whoever invokes this function.
     */
    override suspend fun invoke(request: OnnxNative.prefill_request):
            OnnxNative.prefill_response = (receiver as native_inferenceGrpcKt.native_inferenceCoroutineImplBase).prefill(request)
}
