package org.jetbrains.completion.full.line.local.generation.search

/**
 * A token chosen at a step: its text, the hypothesis score, the token's own probability, the nodes
 * of the next step that continue it, and the whole text up to it.
 */
class BeamSearchNode(
    val step: Int,
    val text: String,
    val score: Double,
    val curProb: Double,
    val children: List<BeamSearchNode>,
    val fullText: String,
)
