/*
 * Tests which visited places the recent-context retriever takes, in which order, where its size
 * budget stops it, and that a place's text comes from its document. Each test installs settings
 * with recentContextChunkSizeLines = 0, and the expected results hold just the caret's line of
 * each place. Each expected chunk decodes to a line end and two characters, 4 ids with the leading
 * id.
 */
package org.jetbrains.completion.full.line.local.generation

import com.intellij.psi.PsiFile
import org.jetbrains.completion.full.line.language.ModelSettings
import org.jetbrains.completion.full.line.language.RAGSettings
import org.jetbrains.completion.full.line.local.ProjectTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RecentContextRetrieverTest : ProjectTest() {
    /** Places in b.py, c.py, d.txt and the completed a.py, oldest first, each at a line start. */
    private fun places(maxSize: Int): PsiFile {
        install(ModelSettings(ragEnabled = true, ragSettings = RAGSettings(recentContextChunkSizeLines = 0, recentContextMaxSize = maxSize)))
        val a = file("a.py", "a0\n")
        // Offset 3 is the start of the second line, "b1", in "b0\nb1\n".
        visit(file("b.py", "b0\nb1\n"), 3, 3000)
        visit(file("c.py", "c0\nc1\n"), 3, 2000)
        // d.txt has a different extension, and a.py, stamped now, is the completed file itself.
        visit(file("d.txt", "d0\nd1\n"), 3, 1000)
        visit(a, 0, 0)
        return psi(a)
    }

    private suspend fun recent(file: PsiFile) = RecentContextRetriever.getInstance(project).getContextIds(file, language, tokenizer)

    @Test
    fun `takes the caret lines of the newest places in other files of the same type first`() = test {
        // Only c.py and b.py contribute, newest first; their two chunks of 4 ids give size 8 and
        // placesNumber 2, and c.py was stamped 2000 ms ago.
        val result = recent(places(256))
        assertEquals("\nc1\nb1", decode(result.ids))
        assertEquals(8 to 2, result.features!!.size to result.features!!.placesNumber)
        assertTrue(result.features!!.timeSinceLastModificationMs!! >= 2000)
    }

    @Test
    fun `stops once the token budget is used up, keeping the chunk that crosses it`() = test {
        // With a budget of 1 the first chunk already crosses it, is kept, and no chunk follows.
        assertEquals("\nc1", decode(recent(places(1)).ids)) // each chunk is 4 ids
    }

    @Test
    fun `reads a place from its document, unsaved edits included`() = test {
        install(ModelSettings(ragEnabled = true, ragSettings = RAGSettings(recentContextChunkSizeLines = 0)))
        // Inserting "new\n" at offset 0 moves the caret from 3 to 7, the start of "b1" in the
        // edited text but past the end of the 6-character saved text.
        visit(file("b.py", "b0\nb1\n"), 3, 0).document.insertString(0, "new\n") // the caret moves to 7, past the saved text
        // "\nb1" comes back only when the place is read from the edited document.
        assertEquals("\nb1", decode(recent(psi(file("a.py", "a0\n"))).ids))
    }
}
