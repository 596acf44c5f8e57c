/*
 * Pairs a completion generator with its tokenization context, and builds the input builder from
 * that context lazily on first access.
 */
package org.jetbrains.completion.full.line.local.suggest.collector

import org.jetbrains.completion.full.line.FullLineCompletionGenerator
import org.jetbrains.completion.full.line.local.tokenizer.TokenizationContext

internal class FullLineGenerationFacade<G : FullLineCompletionGenerator>(
    val generator: G,
    val tokenization: TokenizationContext,
) {
    val inputBuilder: FullLineCompletionInputBuilder by lazy {
        FullLineCompletionInputBuilder(tokenization)
    }
}
