package org.jetbrains.completion.full.line.local.suggest.collector

import org.jetbrains.completion.full.line.local.tokenizer.TokenTrie

/**
 * The last token of a context may be incomplete, so it is cut and handed on for the model to
 * complete.
 */
class TokenHealing(private val trie: TokenTrie) {
    /**
     * Returns the context without its longest tail that some token starts with, and that tail; the
     * context and "" when no token starts with any tail.
     */
    fun resolveIncompleteContext(context: String): Pair<String, String> {
        // Starting at 0 tries the longest tail first, e.g. "foo.ap" splits as "foo." and "ap" when
        // only "ap" starts a token; an empty context skips the loop.
        for (start in context.indices) {
            val tail = context.substring(start)
            if (trie.hasTokenStartingWith(tail)) return context.substring(0, start) to tail
        }
        return context to ""
    }
}
