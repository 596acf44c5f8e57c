package org.jetbrains.completion.full.line.local.server.stubs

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
