// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.editor

import com.intellij.openapi.util.TextRange
import java.util.Collections
import java.util.WeakHashMap

/**
 * Editable text made of lines separated by '\n', numbered from 0; an empty text has one empty
 * line. insertString and deleteString move the range markers created on it.
 */
class Document(text: CharSequence) {
    private val chars = StringBuilder(text)
    private val markers: MutableSet<RangeMarker> = Collections.newSetFromMap(WeakHashMap())
    private var lineStarts: IntArray? = null

    val text: String
        get() = chars.toString()

    val textLength: Int
        get() = chars.length

    val lineCount: Int
        get() = lineStarts().size

    fun getText(range: TextRange): String = chars.substring(range.startOffset, range.endOffset)

    fun getLineNumber(offset: Int): Int {
        val index = lineStarts().binarySearch(offset)
        return if (index >= 0) index else -index - 2
    }

    fun getLineStartOffset(line: Int): Int = lineStarts()[line]

    /** The offset of the end of [line], before its '\n'. */
    fun getLineEndOffset(line: Int): Int {
        val starts = lineStarts()
        return if (line + 1 < starts.size) starts[line + 1] - 1 else chars.length
    }

    fun createRangeMarker(range: TextRange): RangeMarker = createRangeMarker(range.startOffset, range.endOffset)

    @Synchronized
    fun createRangeMarker(startOffset: Int, endOffset: Int): RangeMarker =
        RangeMarker(this, startOffset, endOffset).also { markers += it }

    /**
     * No write action is needed here; the platform throws when a document is changed outside one.
     */
    @Synchronized
    fun insertString(offset: Int, text: CharSequence) {
        chars.insert(offset, text)
        lineStarts = null
        markers.forEach { it.insertUpdate(offset, text.length) }
    }

    @Synchronized
    fun deleteString(startOffset: Int, endOffset: Int) {
        chars.delete(startOffset, endOffset)
        lineStarts = null
        markers.forEach { it.deleteUpdate(startOffset, endOffset) }
        markers.removeAll { !it.isValid }
    }

    private fun lineStarts(): IntArray = lineStarts ?: computeLineStarts().also { lineStarts = it }

    private fun computeLineStarts(): IntArray {
        val starts = mutableListOf(0)
        chars.forEachIndexed { index, char -> if (char == '\n') starts += index + 1 }
        return starts.toIntArray()
    }
}
