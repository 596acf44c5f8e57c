/*
 * Holds the score of a generated completion, as a double.
 */
package org.jetbrains.completion.full.line

data class GenerationInfo(
    val score: Double,
)
