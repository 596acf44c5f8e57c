package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Constructs a new `get_request` message by invoking a structured builder function.
 *
 * This function provides a convenient Domain Specific Language (DSL) syntax for
 * creating and configuring `OnnxNative.get_request` message instances.
 *
 * Example usage:
 * ```
 * val getRequestInstance = getRequest {
 *     // Configure any necessary fields here
 * }
 * ```
 *
 * @param block A function within the context of [get_requestKt.Dsl] to configure the message.
 * @return A new instance of the `OnnxNative.get_request` message.
 */
inline fun getRequest(block: get_requestKt.Dsl.() -> Unit): OnnxNative.get_request =
    get_requestKt.Dsl._create(OnnxNative.get_request.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this `get_request` message with the changes made by [block].
 */
inline fun OnnxNative.get_request.copy(block: get_requestKt.Dsl.() -> Unit): OnnxNative.get_request =
    get_requestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
