package org.jetbrains.completion.full.line.local.server.stubs

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * DSL wrapper over model_settings; scalar fields have no presence tracking and report defaults
 * when unset.
 */
public object model_settingsKt {
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OnnxNative.model_settings.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OnnxNative.model_settings.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns a snapshot; the builder can still be changed after this.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OnnxNative.model_settings = _builder.build()

    /**
     * <pre>
     *Model name
     * </pre>
     *
     * <code>string name;</code>
     */
    public var name: kotlin.String
      /**
       * Reads an empty string when unset.
       */
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        // A null value is rejected by the builder rather than stored.
        _builder.setName(value)
      }
    /**
     * <pre>
     *Model name
     * </pre>
     *
     * <code>string name;</code>
     */
     public fun clearName() {
      _builder.clearName()
    }

    /**
     * <pre>
     *Model type
     * </pre>
     *
     * <code>model_type type;</code>
     */
    public var type: OnnxNative.model_type
      /**
       * Reads the first enum constant when unset.
       */
      @JvmName("getType")
      get() = _builder.getType()
      @JvmName("setType")
      set(value) {
        _builder.setType(value)
      }
    /**
     * <pre>
     *Model type
     * </pre>
     *
     * <code>model_type type;</code>
     */
     public fun clearType() {
      _builder.clearType()
    }

    /**
     * <pre>
     *Vocabulary size
     * </pre>
     *
     * <code>int32 vocabularySize;</code>
     */
    public var vocabularySize: kotlin.Int
      /**
       * Reads 0 when unset; no field here is checked against another.
       */
      @JvmName("getVocabularySize")
      get() = _builder.getVocabularySize()
      @JvmName("setVocabularySize")
      set(value) {
        _builder.setVocabularySize(value)
      }
    /**
     * <pre>
     *Vocabulary size
     * </pre>
     *
     * <code>int32 vocabularySize;</code>
     */
     public fun clearVocabularySize() {
      _builder.clearVocabularySize()
    }

    /**
     * <pre>
     *Maximum context size
     * </pre>
     *
     * <code>int32 maxContextSize;</code>
     */
    public var maxContextSize: kotlin.Int
      /**
       * Reads 0 when never set; set it explicitly when a nonzero limit matters.
       */
      @JvmName("getMaxContextSize")
      get() = _builder.getMaxContextSize()
      @JvmName("setMaxContextSize")
      set(value) {
        _builder.setMaxContextSize(value)
      }
    /**
     * <pre>
     *Maximum context size
     * </pre>
     *
     * <code>int32 maxContextSize;</code>
     */
     public fun clearMaxContextSize() {
      _builder.clearMaxContextSize()
    }

    /**
     * <pre>
     *Number of layers
     * </pre>
     *
     * <code>int32 numberOfLayers;</code>
     */
    public var numberOfLayers: kotlin.Int
      /**
       * Reads 0 when unset.
       */
      @JvmName("getNumberOfLayers")
      get() = _builder.getNumberOfLayers()
      @JvmName("setNumberOfLayers")
      set(value) {
        _builder.setNumberOfLayers(value)
      }
    /**
     * <pre>
     *Number of layers
     * </pre>
     *
     * <code>int32 numberOfLayers;</code>
     */
     public fun clearNumberOfLayers() {
      _builder.clearNumberOfLayers()
    }

    /**
     * <pre>
     *Number of heads
     * </pre>
     *
     * <code>int32 numberOfHeads;</code>
     */
    public var numberOfHeads: kotlin.Int
      /**
       * Reads 0 when unset.
       */
      @JvmName("getNumberOfHeads")
      get() = _builder.getNumberOfHeads()
      @JvmName("setNumberOfHeads")
      set(value) {
        _builder.setNumberOfHeads(value)
      }
    /**
     * <pre>
     *Number of heads
     * </pre>
     *
     * <code>int32 numberOfHeads;</code>
     */
     public fun clearNumberOfHeads() {
      _builder.clearNumberOfHeads()
    }

    /**
     * <code>int32 embdSize;</code>
     */
    public var embdSize: kotlin.Int
      /**
       * Reads 0 when unset; values are stored as given with no range check.
       */
      @JvmName("getEmbdSize")
      get() = _builder.getEmbdSize()
      @JvmName("setEmbdSize")
      set(value) {
        _builder.setEmbdSize(value)
      }
    /**
     * <code>int32 embdSize;</code>
     */
     public fun clearEmbdSize() {
      _builder.clearEmbdSize()
    }
  }
}
