/*
 * Checks what FullLineCompletionInputBuilder.build produces for three setups: a prefix-only model,
 * a fill-in-the-middle model, and RAG with a failing retriever. Each test installs ModelSettings
 * first, then builds from a new file using the tokenizer and its trie. The build helper defaults
 * the file name to the file's own name and the context budget to 100 ids.
 */
package org.jetbrains.completion.full.line.local.suggest.collector

import com.intellij.openapi.vfs.VirtualFile
import org.jetbrains.completion.full.line.language.FimSettings
import org.jetbrains.completion.full.line.language.ModelSettings
import org.jetbrains.completion.full.line.language.RAGSettings
import org.jetbrains.completion.full.line.local.ProjectTest
import org.jetbrains.completion.full.line.local.generation.generation.FullLineInputBuilderConfig
import org.jetbrains.completion.full.line.local.tokenizer.TokenizationContext
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class FullLineCompletionInputBuilderTest : ProjectTest() {
    private suspend fun build(file: VirtualFile, offset: Int, filename: String = file.name, maxContextSize: Int = 100) =
        FullLineCompletionInputBuilder(TokenizationContext(tokenizer, tokenizer.trie))
            .build(psi(file), language, offset, FullLineInputBuilderConfig(filename), maxContextSize)

    @Test
    fun `a prefix-only model gets the meta info, the healed file context and suffix, no FIM block`() = test {
        install(ModelSettings())
        val text = "x = 1\ny = ret"
        // The caret is at the end of the text, right after the incomplete word ret.
        val input = build(file("a.py", text), text.length, "src/a.py")
        // The meta info is built from the filename given to the config, src/a.py, not from the
        // file's own name.
        assertArrayEquals(tokenizer.encode(".py₣src/a\uD800\uDF3C"), input.metaInfo)
        assertArrayEquals(tokenizer.encode("x = 1\ny = "), input.fileContext)
        // Nothing follows the caret, so the suffix is just the tail healing cut from the context.
        assertEquals("ret", input.suffix)
        // No RAG is enabled and the model has no FIM, so all three extra contexts are empty.
        assertEquals(0, input.fimContext.size + input.ragContext.size + input.recentContext.size)
        assertEquals(0, input.fimPrefixBorder)
        assertNull(input.fimFeatures)
    }

    @Test
    fun `a FIM model gets the separators in order around the suffix cut to its budget`() = test {
        // minSuffixLength 0 keeps even a short suffix, and maxSuffixFraction 0.5 is the halving in
        // the budget computed below.
        install(ModelSettings(numIterations = 2, fimSettings = FimSettings(minSuffixLength = 0, maxSuffixFraction = 0.5)), fim = true)
        // Offset 4 falls after "a =" inside the first line, and the 30-id budget is what forces
        // the suffix cut.
        val input = build(file("a.py", "a = 1\nb = 2\nc = 3\n"), 4, maxContextSize = 30)
        // Meta ".py₣a𐌼" is 7 ids and the healed prefix "a =" 4: (30 - 2 - 7 - 4 - 3) * 0.5 = 7 suffix ids.
        assertEquals(listOf(7, 4), listOf(input.metaInfo.size, input.fileContext.size))
        assertEquals("\u20bd\u20a4\nb = 2\n\u20b5", decode(input.fimContext))
        assertEquals(10, input.fimContext.size)
        // The border equals the full length of the FIM block, so it falls at the block's end.
        assertEquals(10, input.fimPrefixBorder)
    }

    @Test
    fun `a retriever that throws leaves its context empty and the input is still built`() = test {
        // A negative number of places makes the recent context retriever throw.
        install(ModelSettings(ragEnabled = true, ragSettings = RAGSettings(jaccardRagEnabled = false, recentContextMaxChunksNumber = -1)))
        // Offset 6 is the end of the text, just past its newline.
        val input = build(file("a.py", "x = 1\n"), 6)
        assertEquals(0, input.recentContext.size)
        // The failing retriever reports neither features nor a computation time.
        assertNull(input.recentContextFeatures)
        assertNull(input.recentContextComputationTime)
        assertArrayEquals(tokenizer.encode("x = 1"), input.fileContext)
        // The trailing newline ends up in the suffix rather than the file context, as ret did in
        // the first test.
        assertEquals("\n", input.suffix)
    }
}
