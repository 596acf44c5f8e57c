package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Constructs a new `init_request` message, configured by [block].
 */
inline fun initRequest(block: init_requestKt.Dsl.() -> Unit): OnnxNative.init_request =
    init_requestKt.Dsl._create(OnnxNative.init_request.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this `init_request` message with the changes made by [block].
 */
inline fun OnnxNative.init_request.copy(block: init_requestKt.Dsl.() -> Unit): OnnxNative.init_request =
    init_requestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
