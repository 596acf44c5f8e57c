/*
 * Collects the three beam-search integers of an OnnxNative.inference_settings message through a
 * builder-backed Kotlin DSL. Each property reads and writes the wrapped builder directly, so
 * values set inside the block end up in the message that _build returns.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import com.google.protobuf.kotlin.ProtoDslMarker

public object inference_settingsKt {
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OnnxNative.inference_settings.Builder
  ) {
    public companion object {
      /**
       * The Dsl constructor is private, so this factory is the only way to create a Dsl around a
       * builder.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OnnxNative.inference_settings.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the builder's current state. Later property writes change the builder but not a
     * message that was already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OnnxNative.inference_settings = _builder.build()

    /**
     * <pre>
     *Beam size
     * </pre>
     *
     * <code>int32 beamSize;</code>
     */
    public var beamSize: kotlin.Int
      @JvmName("getBeamSize")
      get() = _builder.getBeamSize()
      @JvmName("setBeamSize")
      set(value) {
        _builder.setBeamSize(value)
      }
    /**
     * <pre>
     *Beam size
     * </pre>
     *
     * <code>int32 beamSize;</code>
     */
     public fun clearBeamSize() {
      // These int32 fields have no has method. Clearing sets the value back to 0, and a reader
      // cannot tell that from an explicit 0.
      _builder.clearBeamSize()
    }

    /**
     * <pre>
     *Iterations count
     * </pre>
     *
     * <code>int32 iterationsCount;</code>
     */
    public var iterationsCount: kotlin.Int
      @JvmName("getIterationsCount")
      get() = _builder.getIterationsCount()
      @JvmName("setIterationsCount")
      set(value) {
        _builder.setIterationsCount(value)
      }
    /**
     * <pre>
     *Iterations count
     * </pre>
     *
     * <code>int32 iterationsCount;</code>
     */
     public fun clearIterationsCount() {
      _builder.clearIterationsCount()
    }

    /**
     * <pre>
     *Output sequence length
     * </pre>
     *
     * <code>int32 outputSeqLength;</code>
     */
    public var outputSeqLength: kotlin.Int
      @JvmName("getOutputSeqLength")
      get() = _builder.getOutputSeqLength()
      @JvmName("setOutputSeqLength")
      set(value) {
        _builder.setOutputSeqLength(value)
      }
    /**
     * <pre>
     *Output sequence length
     * </pre>
     *
     * <code>int32 outputSeqLength;</code>
     */
     public fun clearOutputSeqLength() {
      _builder.clearOutputSeqLength()
    }
  }
}
