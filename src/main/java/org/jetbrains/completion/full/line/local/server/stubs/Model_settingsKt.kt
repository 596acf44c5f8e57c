package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Protobuf type `OnnxNative.model_settings`
 */
public inline fun modelSettings(block: model_settingsKt.Dsl.() -> Unit): OnnxNative.model_settings =
  model_settingsKt.Dsl._create(OnnxNative.model_settings.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `OnnxNative.model_settings`
 */
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
public inline fun OnnxNative.model_settings.copy(block: @kotlin.ExtensionFunctionType model_settingsKt.Dsl.() -> Unit): OnnxNative.model_settings =
  model_settingsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
