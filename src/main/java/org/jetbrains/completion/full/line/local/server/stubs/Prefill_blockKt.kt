package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Protobuf type `OnnxNative.prefill_block`
 */
public inline fun prefillBlock(block: prefill_blockKt.Dsl.() -> Unit): OnnxNative.prefill_block =
  prefill_blockKt.Dsl._create(OnnxNative.prefill_block.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `OnnxNative.prefill_block`
 */
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
public inline fun OnnxNative.prefill_block.copy(block: @kotlin.ExtensionFunctionType prefill_blockKt.Dsl.() -> Unit): OnnxNative.prefill_block =
  prefill_blockKt.Dsl._create(this.toBuilder()).apply { block() }._build()
