package org.jetbrains.completion.full.line

/**
 * The deltas are null when there was no earlier suffix for the file to compare with.
 */
data class FimFeatures(
    val cacheHit: Boolean,
    val offsetDelta: Int?,
    val linesDelta: Int?,
)
