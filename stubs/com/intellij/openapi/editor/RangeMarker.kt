// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.editor

import com.intellij.openapi.util.TextRange

/**
 * A range of a Document that follows its edits. Text inserted before the range (or at its start)
 * moves it, text inserted inside widens it, and text inserted at its end widens it only when
 * [isGreedyToRight]; an empty greedy marker widens too. A deletion moves or shrinks it, and one
 * that removes the whole range makes it invalid.
 */
class RangeMarker internal constructor(val document: Document, startOffset: Int, endOffset: Int) {
    var startOffset: Int = startOffset
        private set

    var endOffset: Int = endOffset
        private set

    var isValid: Boolean = true
        private set

    var isGreedyToRight: Boolean = false

    val textRange: TextRange
        get() = TextRange(startOffset, endOffset)

    internal fun insertUpdate(offset: Int, length: Int) {
        // There is no greedy-to-left setting here, unlike the platform: an insertion at a
        // non-empty range's start always moves it.
        if (offset < startOffset || offset == startOffset && (startOffset < endOffset || !isGreedyToRight)) {
            startOffset += length
            endOffset += length
        } else if (offset < endOffset || offset == endOffset && isGreedyToRight) {
            endOffset += length
        }
    }

    internal fun deleteUpdate(start: Int, end: Int) {
        if (start <= startOffset && endOffset <= end && start < endOffset && startOffset < end) {
            isValid = false
        } else {
            startOffset = offsetAfterDeletion(startOffset, start, end)
            endOffset = offsetAfterDeletion(endOffset, start, end)
        }
    }

    private fun offsetAfterDeletion(offset: Int, start: Int, end: Int): Int = when {
        offset <= start -> offset
        offset >= end -> offset - (end - start)
        else -> start
    }
}
