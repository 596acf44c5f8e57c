package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Protobuf type `OnnxNative.prefill_response`
 */
public inline fun prefillResponse(block: prefill_responseKt.Dsl.() -> Unit): OnnxNative.prefill_response =
  prefill_responseKt.Dsl._create(OnnxNative.prefill_response.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `OnnxNative.prefill_response`
 */
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
public inline fun OnnxNative.prefill_response.copy(block: @kotlin.ExtensionFunctionType prefill_responseKt.Dsl.() -> Unit): OnnxNative.prefill_response =
  prefill_responseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
