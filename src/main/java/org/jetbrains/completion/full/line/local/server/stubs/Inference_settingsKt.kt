package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Constructs a new `inference_settings` message using a builder function.
 *
 * This function simplifies the creation of `inference_settings` messages by providing
 * a DSL-like syntax for configuring the object. The resulting message is created with
 * the fields initialized as specified in the [block] parameter.
 *
 * @param block A lambda function with the builder context, allowing initialization of the message.
 * @return A fully constructed `inference_settings` instance.
 */
inline fun inferenceSettings(block: inference_settingsKt.Dsl.() -> Unit): OnnxNative.inference_settings =
    inference_settingsKt.Dsl._create(OnnxNative.inference_settings.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this `inference_settings` message with the changes made by [block].
 */
inline fun OnnxNative.inference_settings.copy(block: inference_settingsKt.Dsl.() -> Unit): OnnxNative.inference_settings =
    inference_settingsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
