/*
 * Renders a beam search trace as plain text: the prefix, the stashed hypotheses by descending
 * score, then a tree of nodes. renderGraph sizes one column per step and starts a depth-first walk
 * from each step-0 node. renderDfs writes the first child on the same line and each later child on
 * a new line padded to its parent's columns, so every root-to-leaf path is one row.
 */
package org.jetbrains.completion.full.line.local.generation.search

class TextBeamSearchRenderer {
    fun render(info: BeamSearchInfo): String {
        val output = StringBuilder()
        output.appendLine("Prefix: ${info.prefix}")
        output.appendLine("Stashed hypotheses:")
        for (hyp in info.stashedHypotheses.sortedByDescending { it.score }) {
            output.appendLine("- ${escape(hyp.text)} (${hyp.score})")
        }
        output.appendLine()
        renderGraph(info.graph, output) {
            it.detailedString()
        }
        return output.toString()
    }

    private fun renderGraph(
        nodes: List<BeamSearchNode>,
        output: StringBuilder,
        textGetter: (BeamSearchNode) -> String
    ) {
        // Column width per step: the longest rendered text among nodes of that step
        val maxStepLens =
            nodes
                .groupBy { it.step }
                .mapValues {
                    it.value.map(textGetter).maxOf { it.length }
                }
        for (node in nodes.filter { it.step == 0 }) {
            renderDfs(node, maxStepLens, output, textGetter)
        }
    }

    private fun BeamSearchNode.detailedString() =
        escape("$text (${"%.3f".format(score)}|${"%.3f".format(curProb)})")

    private fun renderDfs(
        node: BeamSearchNode,
        maxStepLens: Map<Int, Int>,
        output: StringBuilder,
        textGetter: (BeamSearchNode) -> String
    ) {
        // Padding to the step's widest text aligns columns; with step texts "a" and "abc", "a"
        // becomes "a  ".
        output.append(textGetter(node).padEnd(maxStepLens.getValue(node.step)))

        if (node.children.isEmpty()) {
            output.append(" = ${escape(node.fullText)}\n")
        } else {
            output.append(" -> ")
            renderDfs(node.children.first(), maxStepLens, output, textGetter)
            // Blank indentation covering the columns of steps 0..node.step
            val emptyLine = (0..node.step).joinToString(" -> ") { " ".repeat(maxStepLens.getValue(it)) }
            for (child in node.children.drop(1)) {
                // With step widths 4 and 2 at node.step 1, the padding spans both columns plus
                // arrows, so the child lands in the step 2 column.
                output.append("$emptyLine -> ")
                renderDfs(child, maxStepLens, output, textGetter)
            }
        }
    }

    /**
     * Escaping newlines keeps each path on a single row.
     */
    private fun escape(raw: String) = raw.replace("\n", "\\n")
}
