package org.jetbrains.completion.full.line.local.server.stubs

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * DSL wrapper over the init_request builder; it holds two ints tensors and an inference_settings
 * message.
 */
public object init_requestKt {
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OnnxNative.init_request.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OnnxNative.init_request.Builder): Dsl = Dsl(builder)
    }

    /**
     * Produces a snapshot; nested messages are stored by value in the result, so editing a source
     * message afterwards does not change it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OnnxNative.init_request = _builder.build()

    /**
     * <pre>
     *Meta information
     * </pre>
     *
     * <code>ints metaInfo;</code>
     */
    public var metaInfo: OnnxNative.ints
      /**
       * When unset, the getter returns the default empty ints message rather than null, so
       * hasMetaInfo is the only way to detect absence.
       */
      @JvmName("getMetaInfo")
      get() = _builder.getMetaInfo()
      @JvmName("setMetaInfo")
      set(value) {
        // Replaces the whole nested ints message, including its dims and data lists.
        _builder.setMetaInfo(value)
      }
    /**
     * <pre>
     *Meta information
     * </pre>
     *
     * <code>ints metaInfo;</code>
     */
     public fun clearMetaInfo() {
      _builder.clearMetaInfo()
    }
    /**
     * <pre>
     *Meta information
     * </pre>
     *
     * <code>ints metaInfo;</code>
     * @return Whether the metaInfo field is set.
     */
    public fun hasMetaInfo(): kotlin.Boolean {
      // Presence is tracked because the field is a message type.
      return _builder.hasMetaInfo()
    }

    /**
     * <pre>
     *Context information
     * </pre>
     *
     * <code>ints contextInfo;</code>
     */
    public var contextInfo: OnnxNative.ints
      /**
       * Returns the default empty ints when unset; check hasContextInfo before relying on its
       * contents.
       */
      @JvmName("getContextInfo")
      get() = _builder.getContextInfo()
      @JvmName("setContextInfo")
      set(value) {
        _builder.setContextInfo(value)
      }
    /**
     * <pre>
     *Context information
     * </pre>
     *
     * <code>ints contextInfo;</code>
     */
     public fun clearContextInfo() {
      _builder.clearContextInfo()
    }
    /**
     * <pre>
     *Context information
     * </pre>
     *
     * <code>ints contextInfo;</code>
     * @return Whether the contextInfo field is set.
     */
    public fun hasContextInfo(): kotlin.Boolean {
      return _builder.hasContextInfo()
    }

    /**
     * <pre>
     *Inference settings
     * </pre>
     *
     * <code>inference_settings settings;</code>
     */
    public var settings: OnnxNative.inference_settings
      /**
       * Returns a default inference_settings with all zero values when unset.
       */
      @JvmName("getSettings")
      get() = _builder.getSettings()
      @JvmName("setSettings")
      set(value) {
        // The nested settings are replaced whole; to change one value, copy the current settings,
        // edit the copy and assign it back.
        _builder.setSettings(value)
      }
    /**
     * <pre>
     *Inference settings
     * </pre>
     *
     * <code>inference_settings settings;</code>
     */
     public fun clearSettings() {
      _builder.clearSettings()
    }
    /**
     * <pre>
     *Inference settings
     * </pre>
     *
     * <code>inference_settings settings;</code>
     * @return Whether the settings field is set.
     */
    public fun hasSettings(): kotlin.Boolean {
      return _builder.hasSettings()
    }
  }
}
