/*
 * Wraps an OnnxNative.get_response builder so Kotlin code can fill the message in block style:
 * tensor reads and writes go straight to the builder, and _build turns the builder's current state
 * into the immutable message.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import com.google.protobuf.kotlin.ProtoDslMarker

public object get_responseKt {
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OnnxNative.get_response.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline builder functions call this internal factory, and
       * JvmSynthetic hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OnnxNative.get_response.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OnnxNative.get_response = _builder.build()

    /**
     * <code>floats tensor;</code>
     */
    public var tensor: OnnxNative.floats
      @JvmName("getTensor")
      get() = _builder.getTensor()
      @JvmName("setTensor")
      set(value) {
        _builder.setTensor(value)
      }
    /**
     * <code>floats tensor;</code>
     */
     public fun clearTensor() {
      _builder.clearTensor()
    }
    /**
     * <code>floats tensor;</code>
     * @return Whether the tensor field is set.
     */
    public fun hasTensor(): kotlin.Boolean {
      // Because tensor is a message field, it has presence, so this can tell an unset tensor apart
      // from one set to an empty floats.
      return _builder.hasTensor()
    }
  }
}
