package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Protobuf type `OnnxNative.logger_request`
 */
public inline fun loggerRequest(block: logger_requestKt.Dsl.() -> Unit): OnnxNative.logger_request =
  logger_requestKt.Dsl._create(OnnxNative.logger_request.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `OnnxNative.logger_request`
 */
@kotlin.OptIn(kotlin.experimental.ExperimentalTypeInference::class)
public inline fun OnnxNative.logger_request.copy(block: @kotlin.ExtensionFunctionType logger_requestKt.Dsl.() -> Unit): OnnxNative.logger_request =
  logger_requestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
