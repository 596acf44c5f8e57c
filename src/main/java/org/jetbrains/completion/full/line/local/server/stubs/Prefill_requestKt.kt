/*
 * Builds OnnxNative.prefill_request messages with a Kotlin DSL. prefillRequest wraps a fresh
 * builder, and copy wraps toBuilder() of an existing message, leaving that message unchanged; the
 * caller's block then runs and build() produces the result. The repeated blocks field is exposed
 * as a DslList for reading, and every edit to it goes through Dsl extension functions that forward
 * to the wrapped builder. Settings is a single message field with get, set, clear and has.
 * Messages nest naturally, as in blocks += prefillBlock { ... } inside the request block.
 */
package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Protobuf type `OnnxNative.prefill_request`
 */
public inline fun prefillRequest(block: prefill_requestKt.Dsl.() -> Unit): OnnxNative.prefill_request =
  prefill_requestKt.Dsl._create(OnnxNative.prefill_request.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `OnnxNative.prefill_request`
 */
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
public inline fun OnnxNative.prefill_request.copy(block: @kotlin.ExtensionFunctionType prefill_requestKt.Dsl.() -> Unit): OnnxNative.prefill_request =
  prefill_requestKt.Dsl._create(this.toBuilder()).apply { block() }._build()


object prefill_requestKt {
    // The opt-in allows this class to use the protobuf Kotlin support types DslList and DslProxy.
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private constructor(
        private val _builder: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_request.Builder
    ) {
        companion object {
            /**
             * This factory is published so the public inline builders above can call it from
             * callers' code; the constructor stays private.
             */
            @kotlin.PublishedApi
            internal fun _create(builder: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_request.Builder): Dsl = Dsl(builder)
        }

        @kotlin.PublishedApi
        internal fun _build(): org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_request = _builder.build()

         /**
          * Each read wraps the builder's current list anew, so it reflects earlier adds. The list
          * is edited only through the add, addAll, set and clear extensions below, which are
          * usable only inside this Dsl and only on a DslList tagged with BlocksProxy.
          */
         val blocks: com.google.protobuf.kotlin.DslList<org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block, prefill_requestKt.Dsl.BlocksProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getBlocksList()
            )
        /**
         * @param value The blocks to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addBlocks")
        fun com.google.protobuf.kotlin.DslList<org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block, prefill_requestKt.Dsl.BlocksProxy>.add(value: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block) {
            // Appends at the end, so blocks keep the order they were added in: adding a and then b
            // gives [a, b].
            _builder.addBlocks(value)
        }
        /**
         * @param value The blocks to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignBlocks")
        inline operator fun com.google.protobuf.kotlin.DslList<org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block, prefill_requestKt.Dsl.BlocksProxy>.plusAssign(value: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block) {
            // Delegates to add, so blocks += x and blocks.add(x) have the same effect.
            add(value)
        }
        /**
         * @param values The blocks to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("addAllBlocks")
        fun com.google.protobuf.kotlin.DslList<org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block, prefill_requestKt.Dsl.BlocksProxy>.addAll(values: Iterable<org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block>) {
            // Appends each element of values, in iteration order, after the existing blocks; an
            // empty iterable leaves the list as it was.
            _builder.addAllBlocks(values)
        }
        /**
         * @param values The blocks to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllBlocks")
        inline operator fun com.google.protobuf.kotlin.DslList<org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block, prefill_requestKt.Dsl.BlocksProxy>.plusAssign(values: Iterable<org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block>) {
            addAll(values)
        }
        /**
         * @param index The index to set the value at.
         * @param value The blocks to set.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("setBlocks")
        operator fun com.google.protobuf.kotlin.DslList<org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block, prefill_requestKt.Dsl.BlocksProxy>.set(index: kotlin.Int, value: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block) {
            // Replaces the block at a position instead of inserting one. With [a, b], blocks[0] =
            // c gives [c, b]; the index must be below the current size.
            _builder.setBlocks(index, value)
        }
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("clearBlocks")
        fun com.google.protobuf.kotlin.DslList<org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.prefill_block, prefill_requestKt.Dsl.BlocksProxy>.clear() {
            // Removes all blocks but leaves settings as it was.
            _builder.clearBlocks()
        }
        /**
         * Serves only as a type tag and is never created, since its constructor is private; it
         * binds the extensions above to this field's DslList.
         */
        class BlocksProxy private constructor() : com.google.protobuf.kotlin.DslProxy()


        /**
         * When settings is unset, it reads as the default inference_settings instance, not null;
         * hasSettings reports whether it was set, and clearSettings makes that false again.
         */
        var settings: org.jetbrains.completion.full.line.local.server.stubs.OnnxNative.inference_settings
            @JvmName("getSettings")
            get() = _builder.getSettings()
            @JvmName("setSettings")
            set(value) {
                _builder.setSettings(value)
            }
        fun clearSettings() {
            _builder.clearSettings()
        }
        /**
         * @return Whether the settings field is set.
         */
        fun hasSettings(): Boolean {
            return _builder.hasSettings()
        }
    }
}
