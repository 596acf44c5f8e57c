/*
 * Builds OnnxNative.prefill_response messages with a Kotlin DSL. prefillResponse starts from an
 * empty builder and copy from toBuilder() of an existing message; both run the caller's block on a
 * Dsl wrapping that builder and then call build(). The Dsl exposes a floats message field, tensor,
 * which has a has-check, and two Int fields, cacheHit and cacheExtension, whose reads and writes
 * pass straight to the builder.
 */
package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Protobuf type `OnnxNative.prefill_response`
 */
public inline fun prefillResponse(block: prefill_responseKt.Dsl.() -> Unit): OnnxNative.prefill_response =
  prefill_responseKt.Dsl._create(OnnxNative.prefill_response.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `OnnxNative.prefill_response`
 */
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
public inline fun OnnxNative.prefill_response.copy(block: @kotlin.ExtensionFunctionType prefill_responseKt.Dsl.() -> Unit): OnnxNative.prefill_response =
  prefill_responseKt.Dsl._create(this.toBuilder()).apply { block() }._build()


object prefill_responseKt {
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_response.Builder
    ) {
        companion object {
            @kotlin.PublishedApi
            internal fun _create(builder: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_response.Builder): Dsl = Dsl(builder)
        }

        @kotlin.PublishedApi
        internal fun _build(): org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_response = _builder.build()

        /**
         * When tensor is unset, it reads as the default floats instance rather than null, so check
         * hasTensor before relying on its contents.
         */
        var tensor: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.floats
            @JvmName("getTensor")
            get() = _builder.getTensor()
            @JvmName("setTensor")
            set(value) {
                _builder.setTensor(value)
            }
        fun clearTensor() {
            _builder.clearTensor()
        }
        /**
         * @return Whether the tensor field is set.
         */
        fun hasTensor(): Boolean {
            return _builder.hasTensor()
        }

        /**
         * CacheHit has no has-check: after clearCacheHit it reads 0, which cannot be told apart
         * from an explicit 0.
         */
        var cacheHit: kotlin.Int
            @JvmName("getCacheHit")
            get() = _builder.getCacheHit()
            @JvmName("setCacheHit")
            set(value) {
                _builder.setCacheHit(value)
            }
        fun clearCacheHit() {
            _builder.clearCacheHit()
        }

        /**
         * CacheExtension behaves like cacheHit: clearing it resets it to 0, and an unset value
         * also reads 0.
         */
        var cacheExtension: kotlin.Int
            @JvmName("getCacheExtension")
            get() = _builder.getCacheExtension()
            @JvmName("setCacheExtension")
            set(value) {
                _builder.setCacheExtension(value)
            }
        fun clearCacheExtension() {
            _builder.clearCacheExtension()
        }
    }
}
