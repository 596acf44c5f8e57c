/*
 * Holds a file name plus two split markers, both of which have defaults.
 */
package org.jetbrains.completion.full.line.local.generation.generation

data class FullLineInputBuilderConfig(
    val filename: String,
    val languageSplitSymbol: Char = '₣',
    val metaInfoSplitSymbol: String = "\uD800\uDF3C"
)
