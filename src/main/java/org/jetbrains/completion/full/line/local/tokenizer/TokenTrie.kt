package org.jetbrains.completion.full.line.local.tokenizer

/**
 * Prefix tree of a vocabulary's tokens, each node on a token's path marking the token's id at its
 * end.
 */
class TokenTrie(tokenIds: Map<String, Int>) {
    private class Node {
        val children = HashMap<Char, Node>()
        /**
         * -1 marks a node where no token ends; real ids are never negative.
         */
        var id = -1
    }

    private val root = Node()

    init {
        for ((token, id) in tokenIds) {
            var node = root
            for (char in token) node = node.children.getOrPut(char) { Node() }
            // An empty token would set the root's id.
            node.id = id
        }
    }

    /**
     * The id and length of the longest token that starts text at start, or null when none does.
     */
    fun longestMatch(text: String, start: Int): Pair<Int, Int>? {
        var node = root
        var match: Pair<Int, Int>? = null
        // Walking on past a match finds longer ones, e.g. tokens "a" and "ab" on text "abx" give
        // the id of "ab" and length 2.
        for (i in start until text.length) {
            node = node.children[text[i]] ?: break
            if (node.id >= 0) match = node.id to i - start + 1
        }
        return match
    }

    /**
     * Every node lies on a token's path, so reaching the prefix's node means a token starts with it.
     */
    fun hasTokenStartingWith(prefix: String): Boolean {
        var node = root
        // An empty prefix reaches the root and returns true, even for an empty vocabulary.
        for (char in prefix) node = node.children[char] ?: return false
        return true
    }
}
