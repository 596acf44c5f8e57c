package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Protobuf type `OnnxNative.ints`
 */
public inline fun ints(block: intsKt.Dsl.() -> Unit): OnnxNative.ints =
  intsKt.Dsl._create(OnnxNative.ints.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `OnnxNative.ints`
 */
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
public inline fun OnnxNative.ints.copy(block: @kotlin.ExtensionFunctionType intsKt.Dsl.() -> Unit): OnnxNative.ints =
  intsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
