/*
 * Bundles the settings of a full-line generation run; three have defaults, and as a plain class
 * its instances compare by identity.
 */
package org.jetbrains.completion.full.line.local.generation.generation

class FullLineGenerationConfig(
    val maxLen: Int,
    val numBeams: Int,
    val lenNormBase: Double,
    val lenNormPow: Double,
    val stashRegex: Regex,
    val terminateRegex: Regex,
    val cumProbThreshold: Double = 0.999,
    val useDynamicIterations: Boolean,
    val terminationCoef: Double = 2.0,
    val isMultilineEnabled: Boolean = false,
)
