/*
 * Sets the logger_state enum of an OnnxNative.logger_request through a builder-backed Kotlin DSL.
 * _create wraps a builder and _build returns the finished message.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import com.google.protobuf.kotlin.ProtoDslMarker

public object logger_requestKt {
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OnnxNative.logger_request.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OnnxNative.logger_request.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OnnxNative.logger_request = _builder.build()

    /**
     * <pre>
     *State
     * </pre>
     *
     * <code>.logger_request.logger_state state;</code>
     */
    public var state: OnnxNative.logger_request.logger_state
      @JvmName("getState")
      get() = _builder.getState()
      @JvmName("setState")
      set(value) {
        _builder.setState(value)
      }
    /**
     * <pre>
     *State
     * </pre>
     *
     * <code>.logger_request.logger_state state;</code>
     */
     public fun clearState() {
      // Clearing puts state back to the enum's zero-numbered value, which is also what getState
      // returns when nothing was set.
      _builder.clearState()
    }
  }
}
