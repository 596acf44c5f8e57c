package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Protobuf type `OnnxNative.prefill_request`
 */
public inline fun prefillRequest(block: prefill_requestKt.Dsl.() -> Unit): OnnxNative.prefill_request =
  prefill_requestKt.Dsl._create(OnnxNative.prefill_request.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `OnnxNative.prefill_request`
 */
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
public inline fun OnnxNative.prefill_request.copy(block: @kotlin.ExtensionFunctionType prefill_requestKt.Dsl.() -> Unit): OnnxNative.prefill_request =
  prefill_requestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
