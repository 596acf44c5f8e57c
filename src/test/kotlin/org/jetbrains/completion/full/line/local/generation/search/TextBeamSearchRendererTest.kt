/*
 * Checks TextBeamSearchRenderer's layout for a two-level tree: the prefix line, the stashed
 * hypotheses from highest score down, a blank line, then one line per leaf. Each node prints its
 * two numbers to three decimals, each leaf's text follows "=", and newlines inside texts print as
 * backslash and n.
 */
package org.jetbrains.completion.full.line.local.generation.search

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TextBeamSearchRendererTest {
    @Test
    fun `renders stashed hypotheses and one line per leaf with aligned columns`() {
        val b = BeamSearchNode(1, "b", -1.0, 0.5, emptyList(), "ab")
        val cd = BeamSearchNode(1, "cd", -2.0, 0.25, emptyList(), "a\ncd")
        val a = BeamSearchNode(0, "a", -0.5, 0.6, listOf(b, cd), "a")
        val stashed = listOf(BeamSearchInfo.StashedHypothesis("a\ncd", -2.0), BeamSearchInfo.StashedHypothesis("ab", -1.0))
        val expected = """
            |Prefix: x
            |Stashed hypotheses:
            |- ab (-1.0)
            |- a\ncd (-2.0)
            |
            |a (-0.500|0.600) -> b (-1.000|0.500)  = ab
            |                 -> cd (-2.000|0.250) = a\ncd
            |""".trimMargin()
        // Only the leaves b and cd get lines, though a is also in the list, and the second line
        // blanks the repeated root so both arrows and both "=" align.
        assertEquals(expected, TextBeamSearchRenderer().render(BeamSearchInfo("x", stashed, listOf(a, b, cd))))
    }
}
