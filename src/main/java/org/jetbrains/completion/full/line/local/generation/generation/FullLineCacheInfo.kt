/*
 * Carries two integer cache counts as one immutable value with data-class equality.
 */
package org.jetbrains.completion.full.line.local.generation.generation

data class FullLineCacheInfo(
    val cacheHit: Int,
    val cacheExtension: Int
)
