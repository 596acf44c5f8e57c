package org.jetbrains.completion.full.line.tokenizer

/**
 * Every encoding starts with one fixed leading id, followed by the text's tokens.
 */
interface Tokenizer {
    /**
     * Per the contract above, even empty text gives one id, the leading one.
     */
    fun encode(text: String): IntArray

    fun decode(ids: IntArray): String
}
