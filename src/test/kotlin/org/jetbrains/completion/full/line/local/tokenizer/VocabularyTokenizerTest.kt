/*
 * Checks VocabularyTokenizer on an eight-token vocabulary: greedy longest-match encoding after a
 * leading id, decoding that drops special ids, and TokenHealing over its trie, which cuts the tail
 * of the text that a vocabulary token begins with.
 */
package org.jetbrains.completion.full.line.local.tokenizer

import org.jetbrains.completion.full.line.local.suggest.collector.TokenHealing
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class VocabularyTokenizerTest {
    // ids: <s>=0, <unk>=1, a=2, b=3, ab=4, abc=5, " "=6, return=7
    private val tokenizer = VocabularyTokenizer(listOf("<s>", "<unk>", "a", "b", "ab", "abc", " ", "return"), 2)

    @Test
    fun `encode starts with the leading id and takes the longest match`() {
        // Longest match at each step: abc (5), the space (6), then ab (4) and a (2), since aba is
        // not a token.
        assertArrayEquals(intArrayOf(0, 5, 6, 4, 2), tokenizer.encode("abc aba"))
        // "!" matches no token and becomes <unk> (1).
        assertArrayEquals(intArrayOf(0, 2, 1, 3), tokenizer.encode("a!b"))
    }

    @Test
    fun `decode skips special ids and gives back covered text`() {
        assertEquals("abc return", tokenizer.decode(tokenizer.encode("abc return")))
        // Ids 0 and 1 are dropped, leaving only ab.
        assertEquals("ab", tokenizer.decode(intArrayOf(0, 1, 4)))
    }

    @Test
    fun `token healing cuts the longest tail that a token starts with`() {
        val healing = TokenHealing(tokenizer.trie)
        // ret is the start of return, so it becomes the cut tail and the space stays in the
        // prefix.
        assertEquals("x = " to "ret", healing.resolveIncompleteContext("x = ret"))
        // yab starts no token, but ab starts both ab and abc, so the tail is ab.
        assertEquals("xy" to "ab", healing.resolveIncompleteContext("xyab"))
        // No tail of x! starts a token, so nothing is cut.
        assertEquals("x!" to "", healing.resolveIncompleteContext("x!"))
    }
}
