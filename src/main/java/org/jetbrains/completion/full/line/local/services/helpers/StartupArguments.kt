/*
 * Holds the native server's command-line options and flattens them into flag and value pairs in a
 * fixed order.
 */
package org.jetbrains.completion.full.line.local.services.helpers

data class StartupArguments(
    val modelPath: String,
    val modelType: String,
    val beamSize: Int,
    val iterationsCount: Int,
    val contextRatio: Float,
    val minCached: Int,
    val maxMissing: Int,
    val maxModelCtx: Int,
) {
    /**
     * Each value follows its flag, giving 16 entries; floats use Kotlin toString, so 0.5f becomes
     * "0.5".
     */
    fun combine(): List<String> {
        return listOf(
            "--model",
            modelPath,
            "--type",
            modelType,
            "--beam-size",
            beamSize.toString(),
            "--iterations-count",
            iterationsCount.toString(),
            "--context-ratio",
            contextRatio.toString(),
            "--min-cached",
            minCached.toString(),
            "--max-missing",
            maxMissing.toString(),
            "--max-model-ctx",
            maxModelCtx.toString(),
        )
    }
}
