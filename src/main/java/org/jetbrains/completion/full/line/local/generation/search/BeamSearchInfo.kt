package org.jetbrains.completion.full.line.local.generation.search

/**
 * One beam search for rendering: the prefix it completed, the hypotheses it stashed and its graph
 * of steps.
 */
class BeamSearchInfo(
    val prefix: String,
    val stashedHypotheses: List<StashedHypothesis>,
    val graph: List<BeamSearchNode>,
) {
    /**
     * Text is the whole hypothesis; the example takes it from a leaf's fullText.
     */
    class StashedHypothesis(val text: String, val score: Double)
}
