package org.jetbrains.completion.full.line

/**
 * Passed to the native server at its start.
 */
data class LocalInferenceParameters(
    val beamSize: Int,
    val numIterations: Int,
    val cacheSettings: CacheSettings,
) {
    /**
     * Nested here, so it reaches the native server with the other parameters.
     */
    data class CacheSettings(
        val cacheRatio: Float,
        val minCached: Int,
        val maxMissing: Int,
        val maxModelCtx: Int,
    )
}
