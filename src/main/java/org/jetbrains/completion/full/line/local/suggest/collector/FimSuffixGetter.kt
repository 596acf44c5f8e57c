/*
 * Builds the fill-in-the-middle suffix, which is the text of the formatted file that follows the
 * already formatted start and begins at a line end. When no lines are skipped, the suffix is
 * recomputed on every call. Otherwise getCached keeps one suffix per instance, along with two
 * markers: one covering a window of non-empty lines around the cursor, and one tracking the
 * cursor's position. A later call for the same file path at an offset inside that window reuses
 * the suffix and reports the cursor movement as FimFeatures.
 */
package org.jetbrains.completion.full.line.local.suggest.collector

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile
import com.intellij.util.DocumentUtil
import org.jetbrains.annotations.VisibleForTesting
import org.jetbrains.completion.full.line.FimFeatures
import org.jetbrains.completion.full.line.language.CodeFormatter

internal class FimSuffixGetter {
    /**
     * To get real suffix, this implementation formats code and parses real offset.
     * When lines are skipped, the result is cached.
     *
     * @param offset - current cursor position
     * @param nLinesToSkip - FIM Suffix begins from offset from `nLinesToSkip` in a file
     * */
    fun get(
        formatter: CodeFormatter,
        file: PsiFile,
        formattedStart: String,
        offset: Int,
        nLinesToSkip: Int = 0
    ): FimSuffixGetterResult {
        if (nLinesToSkip == 0) {
            // Without skipped lines the suffix is formatted anew and no features are attached.
            return FimSuffixGetterResult(formatter.getFimSuffix(file, formattedStart, offset))
        }

        return getCached(formatter, file, formattedStart, offset, nLinesToSkip)
    }

    fun getCached(
        formatter: CodeFormatter,
        file: PsiFile,
        formattedStart: String,
        offset: Int,
        nLinesToSkip: Int = 0
    ): FimSuffixGetterResult {
        var cacheHit = true
        // The old cursor position is read before a miss replaces the cache, so the deltas below
        // still compare against it; they stay null for a different file or an invalid marker.
        val cachedOffset: Int? = if (cache.contains(file))
            cache!!.offsetMarker.let { if (it.isValid) it.startOffset else null }
        else
            null

        if (!cache.contains(file, offset)) {
            cacheHit = false

            val suffix = formatter.getFimSuffix(file, formattedStart, offset, nLinesToSkip)

            // The window marker decides future hits. The offset marker starts at the cursor, so
            // edits before the cursor move its start along with the text.
            val rangeMarker = file.fileDocument.createRangeMarkerWindow(offset, nLinesToSkip)
            val offsetMarker = file.fileDocument.createRangeMarker(offset, rangeMarker.endOffset)
            // Greedy to the right lets text typed at a marker's end extend the marker, so typing
            // on at the window's end still hits.
            rangeMarker.isGreedyToRight = true
            offsetMarker.isGreedyToRight = true

            cache = FimSuffixGetterCache(file, rangeMarker, offsetMarker, suffix)
        }

        val suffix = cache!!.suffix

        // For example, a cached position of 100 and a cursor at 112 give offsetDelta 12.
        val offsetDelta: Int? = cachedOffset?.let { offset - it }
        val linesDelta: Int? = cachedOffset?.let {
            file.fileDocument.getLinesDifference(offset, it)
        }
        val features = FimFeatures(cacheHit, offsetDelta, linesDelta)

        return FimSuffixGetterResult(suffix, features)
    }

    private fun FimSuffixGetterCache?.contains(file: PsiFile): Boolean = this?.contains(file) == true

    private fun FimSuffixGetterCache?.contains(file: PsiFile, offset: Int): Boolean = this?.contains(file, offset) ?: false

    private var cache: FimSuffixGetterCache? = null

    class FimSuffixGetterResult(val suffix: String, val features: FimFeatures? = null)

    private class FimSuffixGetterCache(
        file: PsiFile,
        val rangeMarker: RangeMarker, // to check if pos (offset) inside suffix
        val offsetMarker: RangeMarker, // to get offset
        val suffix: String
    ) {
        /**
         * Files are matched by virtual file path, so different PsiFile objects for one path share
         * the cache.
         */
        val path = file.viewProvider.virtualFile.path

        fun contains(file: PsiFile): Boolean = path == file.viewProvider.virtualFile.path

        fun contains(file: PsiFile, offset: Int): Boolean = contains(file) &&
            rangeMarker.isValid &&
            rangeMarker.textRange.contains(offset)
    }

    companion object {
        val LOG = Logger.getInstance(FullLineCompletionInputBuilder::class.java)

        fun CodeFormatter.getFimSuffix(file: PsiFile, formattedStart: String, offset: Int, nLinesToSkip: Int = 0): String {
            val formattedFile = this.format(file, TextRange(0, file.textLength))
            // do not account for whitespaces
            // in case of odd trimming that spaces separate tokens in resulting text
            val withoutStart = formattedFile.drop(formattedStart.trimEnd { it == ' ' }.length)

            var endOfLineIndex = 0

            // On a blank cursor line the suffix begins right after the start. Otherwise the rest
            // of the current line is cut at the first end-of-line marker, and if there is none the
            // result is empty.
            if (!isBlankLine(file, offset)) {
                endOfLineIndex = withoutStart.indexOfAnyOrNull(endOfLineMarkers) ?: return ""
            }

            // Each skip advances to the next marker. For example, skipping 2 lines on a non-blank
            // line starts the suffix at the third marker.
            repeat(nLinesToSkip) {
                endOfLineIndex = withoutStart.indexOfAnyOrNull(endOfLineMarkers, startIndex = endOfLineIndex + 1) ?: return ""
            }

            return withoutStart.drop(endOfLineIndex)
        }

        fun CharSequence.indexOfAnyOrNull(strings: Collection<String>, startIndex: Int = 0, ignoreCase: Boolean = false): Int? =
            findAnyOf(strings, startIndex, ignoreCase)?.first

        private fun isBlankLine(file: PsiFile, offset: Int): Boolean = DocumentUtil.isLineEmpty(
            file.fileDocument,
            file.fileDocument.getLineNumber(offset)
        )

        /**
         * RangeMarker covers the offset's line together with `n` non-empty lines before and after it.
         * */
        @VisibleForTesting
        fun Document.createRangeMarkerWindow(offset: Int, n: Int): RangeMarker {
            val currentLine = this.getLineNumber(offset)
            val start = this.getLineStartOffset(skipLines(currentLine, n, false))
            val end = this.getLineEndOffset(skipLines(currentLine, n, true))
            return this.createRangeMarker(TextRange(start, end))
        }

        private fun Document.skipLines(line: Int, n: Int, forward: Boolean): Int {
            var currentLine = line
            var linesCount = 0
            while (linesCount < n) {
                currentLine = if (forward) currentLine + 1 else currentLine - 1
                if (currentLine in 0 until lineCount) {
                    if (DocumentUtil.isLineEmpty(this, currentLine)) continue
                    linesCount++
                } else {
                    break
                }
            }
            // Walking off the document stops early, and the clamp keeps the line index valid.
            return currentLine.coerceIn(0, lineCount - 1)
        }

        @VisibleForTesting
        fun Document.getLinesDifference(offset: Int, cachedOffset: Int): Int {
            val currentLine = this.getLineNumber(offset)
            val otherLine = this.getLineNumber(cachedOffset)
            if (otherLine == currentLine) return 0

            val inc = if (currentLine > otherLine) 1 else -1

            var diff = 0
            for (i in IntProgression.fromClosedRange(otherLine + inc, currentLine, inc)) {
                if (!DocumentUtil.isLineEmpty(this, i)) {
                    diff += inc
                }
            }
            return diff
        }
    }
}
