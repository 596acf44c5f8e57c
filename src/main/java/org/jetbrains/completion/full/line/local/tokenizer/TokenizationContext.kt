package org.jetbrains.completion.full.line.local.tokenizer

import com.google.gson.Gson
import java.io.File
import org.jetbrains.completion.full.line.tokenizer.Tokenizer

class TokenizationContext(val tokenizer: Tokenizer, val trie: TokenTrie) {
    private class Vocabulary(val special: List<String>, val tokens: List<String>)

    companion object {
        /**
         * Reads a model's vocabulary file: a JSON object with the special tokens and the tokens.
         */
        fun load(vocabularyFile: File): TokenizationContext {
            // Gson fills the fields from the JSON keys "special" and "tokens".
            val vocabulary = Gson().fromJson(vocabularyFile.readText(), Vocabulary::class.java)
            // Special tokens come first, so with 2 specials and tokens ["a", "b"] the ids are a =
            // 2 and b = 3.
            val tokenizer = VocabularyTokenizer(vocabulary.special + vocabulary.tokens, vocabulary.special.size)
            // Shares the tokenizer's trie, so token healing and encoding see the same tokens.
            return TokenizationContext(tokenizer, tokenizer.trie)
        }
    }
}
