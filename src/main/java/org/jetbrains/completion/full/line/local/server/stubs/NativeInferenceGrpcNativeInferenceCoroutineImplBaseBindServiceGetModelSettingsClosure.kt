/*
 * Binds getModelSettings of a native_inferenceCoroutineImplBase receiver into a suspend function
 * that takes an empty message and returns the model_settings that receiver reports.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import kotlin.jvm.internal.FunctionReferenceImpl

internal class NativeInferenceGrpcNativeInferenceCoroutineImplBaseBindServiceGetModelSettingsClosure(receiver: Any) :
    FunctionReferenceImpl(
        2,
        receiver,
        native_inferenceGrpcKt.native_inferenceCoroutineImplBase::class.java,
        "getModelSettings",
        "getModelSettings(Lorg/jetbrains/completion/full/line/local/server/stubs/OnnxNative\$empty;" +
            "Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    ),
    suspend (OnnxNative.empty) -> Any? {
    /**
     * The function type promises Any?, and this override narrows the result to model_settings,
     * which only direct callers of this class see.
     */
    override suspend fun invoke(request: OnnxNative.empty): OnnxNative.model_settings =
        (receiver as native_inferenceGrpcKt.native_inferenceCoroutineImplBase).getModelSettings(request)
}
