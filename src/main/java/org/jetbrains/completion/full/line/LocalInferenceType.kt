package org.jetbrains.completion.full.line

/**
 * Only the native types run in the native server; the JVM one runs inside the IDE process.
 */
enum class LocalInferenceType {
    /**
     * The example launches the native server with ONNX_NATIVE.
     */
    ONNX_NATIVE,
    LLAMA_NATIVE,
    ONNX_JVM,
}
