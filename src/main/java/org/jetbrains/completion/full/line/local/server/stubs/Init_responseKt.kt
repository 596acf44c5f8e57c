package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Constructs a new `init_response` message, configured by [block].
 */
inline fun initResponse(block: init_responseKt.Dsl.() -> Unit): OnnxNative.init_response =
    init_responseKt.Dsl._create(OnnxNative.init_response.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this `init_response` message with the changes made by [block].
 */
inline fun OnnxNative.init_response.copy(block: init_responseKt.Dsl.() -> Unit): OnnxNative.init_response =
    init_responseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
