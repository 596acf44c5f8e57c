/*
 * Orders GenerationInfo values by score, highest first.
 */
package org.jetbrains.completion.full.line.local.generation.generation

import org.jetbrains.completion.full.line.GenerationInfo

class ScoreDescendingComparator : Comparator<GenerationInfo> {
    /**
     * Operands are swapped, so scores 2 and 7 put 7 first.
     */
    override fun compare(a: GenerationInfo, b: GenerationInfo) = b.score.compareTo(a.score)
}
