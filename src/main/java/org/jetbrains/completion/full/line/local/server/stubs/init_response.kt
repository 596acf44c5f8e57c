/*
 * Fills an OnnxNative.init_response through a Kotlin DSL: a floats tensor plus two int32 counters,
 * cacheHit and cacheExtension. All of them go to one wrapped builder, which _build turns into an
 * immutable message.
 */
package org.jetbrains.completion.full.line.local.server.stubs

import com.google.protobuf.kotlin.ProtoDslMarker

public object init_responseKt {
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OnnxNative.init_response.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OnnxNative.init_response.Builder): Dsl = Dsl(builder)
    }

    /**
     * This does not reset the builder, so each later call starts from the field values already
     * set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OnnxNative.init_response = _builder.build()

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
      // Only the tensor message field reports presence. cacheHit and cacheExtension read 0 both
      // after clearing and when never set.
      return _builder.hasTensor()
    }

    /**
     * <pre>
     *Cache hit
     * </pre>
     *
     * <code>int32 cache_hit;</code>
     */
    public var cacheHit: kotlin.Int
      /**
       * The Kotlin name cacheHit maps to the proto field cache_hit, and getCacheHit is the
       * camel-case accessor protobuf generates for it.
       */
      @JvmName("getCacheHit")
      get() = _builder.getCacheHit()
      @JvmName("setCacheHit")
      set(value) {
        _builder.setCacheHit(value)
      }
    /**
     * <pre>
     *Cache hit
     * </pre>
     *
     * <code>int32 cache_hit;</code>
     */
     public fun clearCacheHit() {
      _builder.clearCacheHit()
    }

    /**
     * <code>int32 cacheExtension;</code>
     */
    public var cacheExtension: kotlin.Int
      @JvmName("getCacheExtension")
      get() = _builder.getCacheExtension()
      @JvmName("setCacheExtension")
      set(value) {
        _builder.setCacheExtension(value)
      }
    /**
     * <code>int32 cacheExtension;</code>
     */
     public fun clearCacheExtension() {
      _builder.clearCacheExtension()
    }
  }
}
