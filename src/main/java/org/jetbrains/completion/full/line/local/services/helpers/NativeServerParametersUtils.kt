/*
 * Maps a model descriptor and inference settings to the server's startup arguments. The model path
 * is resolved to absolute form, and the inference type is turned into the name the server accepts.
 */
package org.jetbrains.completion.full.line.local.services.helpers

import org.jetbrains.completion.full.line.LocalInferenceParameters
import org.jetbrains.completion.full.line.LocalInferenceType
import org.jetbrains.completion.full.line.LocalModelDescriptor
import java.io.File

fun chooseParameters(
    modelPath: File,
    localModelDescriptor: LocalModelDescriptor,
    inferenceParameters: LocalInferenceParameters
): StartupArguments {
    return StartupArguments(
        modelPath.absoluteFile.toString(),
        when (localModelDescriptor.inferenceType) {
            LocalInferenceType.ONNX_NATIVE -> "onnx"
            LocalInferenceType.LLAMA_NATIVE -> "llama"
            else -> throw IllegalArgumentException("${localModelDescriptor.inferenceType} is not supported by native server")
        },
        inferenceParameters.beamSize,
        inferenceParameters.numIterations,
        inferenceParameters.cacheSettings.cacheRatio,
        inferenceParameters.cacheSettings.minCached,
        inferenceParameters.cacheSettings.maxMissing,
        inferenceParameters.cacheSettings.maxModelCtx,
    )
}
