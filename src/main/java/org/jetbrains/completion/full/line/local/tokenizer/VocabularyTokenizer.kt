package org.jetbrains.completion.full.line.local.tokenizer

import org.jetbrains.completion.full.line.tokenizer.Tokenizer

/**
 * Id = index in the vocabulary, special tokens first: the first is the leading (BOS) id of every
 * encoding, the second stands for a character that no token covers. Text is encoded by longest
 * match, and decoding skips the special ids.
 */
class VocabularyTokenizer(private val vocabulary: List<String>, private val specialTokensCount: Int) : Tokenizer {
    /**
     * Specials are dropped so text never matches them, but withIndex keeps the real ids; for
     * duplicate token text, associate keeps the later id.
     */
    val trie = TokenTrie(
        vocabulary.withIndex().drop(specialTokensCount).associate { (id, token) -> token to id }
    )

    override fun encode(text: String): IntArray {
        // BOS always leads, so encoding "" gives just [0].
        val ids = mutableListOf(BOS_ID)
        var offset = 0
        while (offset < text.length) {
            // A character no token starts becomes UNKNOWN_ID and is skipped alone.
            val (id, length) = trie.longestMatch(text, offset) ?: (UNKNOWN_ID to 1)
            ids += id
            offset += length
        }
        return ids.toIntArray()
    }

    override fun decode(ids: IntArray): String =
        ids.filter { it >= specialTokensCount }.joinToString("") { vocabulary[it] }

    companion object {
        /**
         * These fixed ids hold only while the vocabulary has at least two special tokens.
         */
        const val BOS_ID = 0
        const val UNKNOWN_ID = 1
    }
}
