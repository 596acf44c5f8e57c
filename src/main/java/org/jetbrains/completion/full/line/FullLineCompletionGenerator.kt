package org.jetbrains.completion.full.line

/**
 * Marks a generator that FullLineGenerationFacade pairs with its tokenization.
 */
interface FullLineCompletionGenerator
