package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Constructs a new `get_response` message, configured by [block].
 */
inline fun getResponse(block: get_responseKt.Dsl.() -> Unit): OnnxNative.get_response =
    get_responseKt.Dsl._create(OnnxNative.get_response.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this `get_response` message with the changes made by [block].
 */
inline fun OnnxNative.get_response.copy(block: get_responseKt.Dsl.() -> Unit): OnnxNative.get_response =
    get_responseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
