// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.util

/**
 * The offsets from [startOffset] to [endOffset] of a text.
 */
data class TextRange(val startOffset: Int, val endOffset: Int) {
    // endOffset counts as inside, so a caret right after the last character is in the range.
    fun contains(offset: Int): Boolean = offset in startOffset..endOffset
}
