/*
 * Builds OnnxNative.prefill_block messages through a Kotlin DSL. prefillBlock starts from an empty
 * builder, and copy starts from toBuilder() of an existing message, which leaves that message
 * unchanged. Both wrap the builder in prefill_blockKt.Dsl, run the caller's block on it and finish
 * with build(). Every Dsl property and clear or has function acts on that one wrapped builder, so
 * edits apply in call order and the last assignment wins.
 */
package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Protobuf type `OnnxNative.prefill_block`
 */
public inline fun prefillBlock(block: prefill_blockKt.Dsl.() -> Unit): OnnxNative.prefill_block =
  prefill_blockKt.Dsl._create(OnnxNative.prefill_block.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `OnnxNative.prefill_block`
 */
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
public inline fun OnnxNative.prefill_block.copy(block: @kotlin.ExtensionFunctionType prefill_blockKt.Dsl.() -> Unit): OnnxNative.prefill_block =
  prefill_blockKt.Dsl._create(this.toBuilder()).apply { block() }._build()


object prefill_blockKt {
    // The DSL marker stops a nested builder lambda from implicitly reaching this Dsl's members, so
    // a field meant for an inner message cannot land on the outer one.
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block.Builder
    ) {
        companion object {
            /**
             * The public inline functions above are inlined into callers, so they may only call
             * this internal factory because it is published API; the private constructor leaves
             * this as the only way to make a Dsl.
             */
            @kotlin.PublishedApi
            internal fun _create(builder: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block.Builder): Dsl = Dsl(builder)
        }

        @kotlin.PublishedApi
        internal fun _build(): org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block = _builder.build()

        /**
         * When tensor was never set, it reads as the default ints instance rather than null; use
         * hasTensor to tell the two apart.
         */
        var tensor: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.ints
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
         * Constant, name and extra have no has-check, so after a clear each one reads back as its
         * default (false, empty string, empty bytes), the same as an explicit default.
         */
        var constant: kotlin.Boolean
            @JvmName("getConstant")
            get() = _builder.getConstant()
            @JvmName("setConstant")
            set(value) {
                _builder.setConstant(value)
            }
        fun clearConstant() {
            _builder.clearConstant()
        }

        var name: kotlin.String
            @JvmName("getName")
            get() = _builder.getName()
            @JvmName("setName")
            set(value) {
                _builder.setName(value)
            }
        fun clearName() {
            _builder.clearName()
        }

        var extra: com.google.protobuf.ByteString
            @JvmName("getExtra")
            get() = _builder.getExtra()
            @JvmName("setExtra")
            set(value) {
                _builder.setExtra(value)
            }
        fun clearExtra() {
            _builder.clearExtra()
        }
    }
}
