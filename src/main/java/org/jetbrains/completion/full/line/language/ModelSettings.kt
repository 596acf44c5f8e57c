package org.jetbrains.completion.full.line.language

/**
 * Settings of the model installed for one language.
 */
data class ModelSettings(
    val numIterations: Int = 16,
    val ragEnabled: Boolean = false,
    val ragSettings: RAGSettings = RAGSettings(),
    val fimSettings: FimSettings = FimSettings(),
)

/**
 * The suffix starts nLinesToSkip line ends after the caret's line and gets maxSuffixFraction of
 * the free context, at least minSuffixLength tokens.
 */
data class FimSettings(
    val nLinesToSkip: Int = 0,
    val minSuffixLength: Int = 16,
    val maxSuffixFraction: Double = 0.3,
)
