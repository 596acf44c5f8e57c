/*
 * Checks FimSuffixGetter on one small file: where the suffix starts for a caret offset and a count
 * of line ends to skip, and how repeated calls on the same getter reuse a cached window of lines.
 * Each call also reports deltas measured from the call that filled that window.
 */
package org.jetbrains.completion.full.line.local.suggest.collector

import com.intellij.psi.PsiFile
import org.jetbrains.completion.full.line.FimFeatures
import org.jetbrains.completion.full.line.language.supporters.PlainTextLanguageSupporter
import org.jetbrains.completion.full.line.local.ProjectTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FimSuffixGetterTest : ProjectTest() {
    private val formatter = PlainTextLanguageSupporter().formatter

    // Lines start at 0, 6 (blank), 7, 13 and 19.
    private fun file() = psi(file("a.py", "a = 1\n\nb = 2\nc = 3\nd = 4\n"))

    /**
     * The prefix is read from fileDocument on every call, so it follows edits made with
     * insertString.
     */
    private fun FimSuffixGetter.at(file: PsiFile, offset: Int, nLinesToSkip: Int = 1) =
        get(formatter, file, file.fileDocument.text.take(offset), offset, nLinesToSkip)

    @Test
    fun `the suffix starts at the caret line's end, on a blank line at the caret, and skips nLinesToSkip line ends`() {
        val file = file()
        fun suffix(offset: Int, nLinesToSkip: Int) = FimSuffixGetter().at(file, offset, nLinesToSkip).suffix
        // Offset 11 lies inside b = 2, whose line end at 12 starts the suffix.
        assertEquals("\nc = 3\nd = 4\n", suffix(11, 0))
        assertEquals("\nb = 2\nc = 3\nd = 4\n", suffix(6, 0))
        // Skipping one line end moves the start from 12, past c = 3, to 18.
        assertEquals("\nd = 4\n", suffix(11, 1))
        assertEquals("", suffix(11, 3)) // too few lines left
    }

    @Test
    fun `typing inside the window hits the cache, a caret outside it misses`() {
        val file = file()
        val getter = FimSuffixGetter()
        val first = getter.at(file, 4) // window: lines 0 to 2, the blank line not counted
        assertEquals(FimFeatures(false, null, null), first.features)
        file.fileDocument.insertString(4, "7")
        val typed = getter.at(file, 5)
        assertTrue(typed.features!!.cacheHit)
        assertEquals(first.suffix, typed.suffix)
        assertFalse(getter.at(file, 16).features!!.cacheHit) // line 3
    }

    @Test
    fun `the deltas count the caret move and the non-blank lines passed, forward and back`() {
        val file = file()
        val getter = FimSuffixGetter()
        getter.at(file, 11) // line 2, window: lines 0 to 3
        assertEquals(FimFeatures(true, 4, 1), getter.at(file, 15).features)
        assertEquals(FimFeatures(true, -9, -1), getter.at(file, 2).features) // over the blank line 1
    }
}
