/*
 * Holds the token size, place count and modification time of recent places.
 */
package org.jetbrains.completion.full.line

data class RecentContextFeatures(
    val size: Int,
    val placesNumber: Int,
    val timeSinceLastModificationMs: Long?,
)
