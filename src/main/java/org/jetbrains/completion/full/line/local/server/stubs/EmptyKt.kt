package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Constructs a new `empty` message by invoking a structured builder function.
 *
 * This function provides a convenient Domain Specific Language (DSL) syntax for
 * creating and configuring `OnnxNative.empty` message instances.
 *
 * Example usage:
 * ```
 * val emptyInstance = empty {
 *     // Configure any necessary fields here
 * }
 * ```
 *
 * @param block A function within the context of [emptyKt.Dsl] to configure the message.
 * @return A new instance of the `OnnxNative.empty` message.
 */
inline fun empty(block: emptyKt.Dsl.() -> Unit): OnnxNative.empty =
    emptyKt.Dsl._create(OnnxNative.empty.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this `empty` message with the changes made by [block].
 */
inline fun OnnxNative.empty.copy(block: emptyKt.Dsl.() -> Unit): OnnxNative.empty =
    emptyKt.Dsl._create(this.toBuilder()).apply { block() }._build()


/**
 * Protobuf type `OnnxNative.empty`
 */
public object emptyKt {
  /**
   * Dsl only wraps a builder for a message with no fields, so building it always yields an empty
   * OnnxNative.empty message.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OnnxNative.empty.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OnnxNative.empty.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OnnxNative.empty = _builder.build()
  }
}
