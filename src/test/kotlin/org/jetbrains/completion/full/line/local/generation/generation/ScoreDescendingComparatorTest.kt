/*
 * Checks that ScoreDescendingComparator orders GenerationInfo values from highest score to lowest,
 * negative scores included.
 */
package org.jetbrains.completion.full.line.local.generation.generation

import org.jetbrains.completion.full.line.GenerationInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ScoreDescendingComparatorTest {
    @Test
    fun `sorts by score, highest first`() {
        // The inputs are out of order and mostly negative, so ascending order or the input order
        // would both fail the assertion.
        val sorted = listOf(GenerationInfo(-2.0), GenerationInfo(0.5), GenerationInfo(-0.1)).sortedWith(ScoreDescendingComparator())
        assertEquals(listOf(0.5, -0.1, -2.0), sorted.map { it.score })
    }
}
