package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Constructs a new `floats` message using a DSL-style builder function.
 *
 * This function allows for a more declarative way to create `floats` messages
 * by passing a configuration block.
 *
 * @param block A lambda function that configures the `floats` builder.
 * @return A fully constructed `floats` message.
 *
 * Example usage:
 * ```
 * val floats = floats { /* configure floats here */ }
 * ```
 */
inline fun floats(block: floatsKt.Dsl.() -> Unit): OnnxNative.floats =
    floatsKt.Dsl._create(OnnxNative.floats.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this `floats` message with the changes made by [block].
 */
inline fun OnnxNative.floats.copy(block: floatsKt.Dsl.() -> Unit): OnnxNative.floats =
    floatsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
