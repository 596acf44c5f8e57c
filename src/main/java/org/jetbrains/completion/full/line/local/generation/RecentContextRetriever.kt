/*
 * Builds a token context for the current file from recently visited places in other project files.
 * getContextIds is the entry point: getRecentPlaces merges new editor-history places into a
 * per-project cache (keyed by file path) and picks the newest valid ones. retrieveChunks then cuts
 * a window of lines around each place's caret and tokenizes it, stopping once the token budget is
 * spent. The chunk ids are joined and returned with summary features. The cache is the only state
 * shared between calls, and it is updated under the same read action that reads it.
 */
package org.jetbrains.completion.full.line.local.generation

import com.github.benmanes.caffeine.cache.Cache
import com.intellij.lang.Language
import com.intellij.openapi.application.readAction
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.ex.IdeDocumentHistory
import com.intellij.openapi.fileEditor.impl.IdeDocumentHistoryImpl.PlaceInfo
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import org.jetbrains.completion.full.line.RecentContextFeatures
import org.jetbrains.completion.full.line.language.CodeFormatter
import org.jetbrains.completion.full.line.language.RAGSettings
import org.jetbrains.completion.full.line.language.supporters.FullLineLanguageSupporter
import org.jetbrains.completion.full.line.local.utils.Caching
import org.jetbrains.completion.full.line.tokenizer.Tokenizer

@Service(Service.Level.PROJECT)
class RecentContextRetriever {

    /**
     * Holds at most one place per file path, replaced when a newer place for that file appears.
     */
    val cachedRecentPlaces: Cache<String, PlaceInfo> = Caching.default(8, 1440)

    suspend fun getContextIds(
        file: PsiFile,
        language: Language,
        tokenizer: Tokenizer
    ): RecentContextRetrieverResult {
        // If settings, supporter or formatter are missing, the result has empty ids and null
        // features.
        val modelSettings = FullLineLanguageSupporter.modelSettingsFor(language) ?: return RecentContextRetrieverResult()
        val supporter = FullLineLanguageSupporter.getInstance(language) ?: return RecentContextRetrieverResult()
        val codeFormatter = supporter.formatter ?: return RecentContextRetrieverResult()
        val ragSettings = modelSettings.ragSettings
        val recentPlaces = getRecentPlaces(file, ragSettings.recentContextMaxChunksNumber)
        val placesIdsList = retrieveChunks(recentPlaces, ragSettings, file, codeFormatter, tokenizer)
        val recentContextIds = concatenate(placesIdsList.map { it.ids })
        val placesNumber = placesIdsList.size
        // The first chunk is the newest place, because places are sorted newest first and the flow
        // keeps that order; this is null when no chunk was produced.
        val timeSinceLastModificationMs = placesIdsList.firstOrNull()?.placeInfo?.let { System.currentTimeMillis() - it.timeStamp }
        val recentContextFeatures = RecentContextFeatures(
            recentContextIds.size,
            placesNumber,
            timeSinceLastModificationMs
        )
        return RecentContextRetrieverResult(recentContextIds, recentContextFeatures)
    }

    private suspend fun getRecentPlaces(inputFile: PsiFile, maxChunksNumber: Int): List<PlaceInfo> {
        return readAction {
            update(cachedRecentPlaces, inputFile)
            // Places in the input file itself and places whose caret marker is no longer valid are
            // dropped before the newest maxChunksNumber are kept.
            cachedRecentPlaces.asMap().values
                .toList()
                .filter { it.file != inputFile.virtualFile && it.caretPosition?.isValid == true }
                .sortedWith(PlaceTimeDescendingComparator())
                .take(maxChunksNumber)
        }
    }

    // Adds history places newer than anything cached, keeping only the latest place per file
    private fun update(cachedPlaces: Cache<String, PlaceInfo>, inputFile: PsiFile) {
        val documentHistory = IdeDocumentHistory.getInstance(inputFile.project)
        // Uses 0 on an empty cache, so every history place counts as new. Only places strictly
        // newer than this timestamp are taken.
        val latestHistoryTime = cachedPlaces.asMap().values.maxOfOrNull { it.timeStamp } ?: 0L
        val newPlaces = (
            documentHistory.forwardPlaces + documentHistory.backPlaces + documentHistory.changePlaces
            )
            .filter { it.timeStamp > latestHistoryTime }
            .sortedWith(PlaceTimeDescendingComparator())
            .distinctBy { it.file }
        // distinctBy keeps the first, newest place per file. These are put oldest first, so the
        // newest is inserted last.
        for (placeInfo in newPlaces.reversed()) {
            cachedPlaces.put(placeInfo.file.path, placeInfo)
        }
    }

    private suspend fun retrieveChunks(
        placeInfos: Collection<PlaceInfo>,
        ragSettings: RAGSettings,
        inputFile: PsiFile,
        codeFormatter: CodeFormatter,
        tokenizer: Tokenizer
    ): List<RecentChunk> {
        // The flow is lazy, so once the token budget stops the flow, later places are neither read
        // nor tokenized.
        return placeInfos
            .asFlow()
            .mapNotNull { placeInfo ->
                readAction {
                    // A place is used only if it has the same file type instance and the same
                    // extension as the input file.
                    val languageVersionMatches = placeInfo.file.fileType === inputFile.fileType && placeInfo.file.extension == inputFile.virtualFile?.extension

                    if (languageVersionMatches) {
                        val caretPosition = placeInfo.caretPosition ?: return@readAction null
                        // The caret start offset is the centre of the window, not its end.
                        val endOffset = caretPosition.startOffset

                        // The caret offset is in the document, which may hold unsaved changes.
                        val contextText = caretPosition.document
                            .text
                            .getChunk(endOffset, ragSettings.recentContextChunkSizeLines, codeFormatter.endOfLineMarkers)

                        val ragContextIds = tokenizer.encode(contextText)
                        RecentChunk(placeInfo, ragContextIds)
                    } else {
                        null
                    }
                }
            }
            .takeRightTokensAmount(ragSettings.recentContextMaxSize).toList()
    }

    // Keeps chunks while the token budget has not been used up
    private fun Flow<RecentChunk>.takeRightTokensAmount(leftSpace: Int): Flow<RecentChunk> {
        // The chunk that crosses the budget is still kept. For example, with budget 100 and chunks
        // of 60, 50 and 30 tokens, 60 and 50 are kept (110 in total) and the flow stops at 30. A
        // budget of zero or less keeps nothing.
        var left = leftSpace
        return takeWhile { chunk ->
            val current = left
            left -= chunk.ids.size
            current > 0
        }
    }

    fun String.getChunk(offset: Int, nLines: Int, endOfLineMarkers: List<String>): String {
        // Takes nLines lines on each side of offset. For example, with "a\nb\nc\nd", offset 4 and
        // nLines 1, the result is substring(1, 5) = "\nb\nc".
        val beginOffset = skipLines(offset, nLines, endOfLineMarkers, forward = false).coerceAtLeast(0)
        val endOffset = skipLines(offset, nLines, endOfLineMarkers, forward = true).coerceAtMost(length)
        return substring(beginOffset, endOffset)
    }

    private fun String.skipLines(offset: Int, n: Int, endOfLineMarkers: List<String>, forward: Boolean): Int {
        var currentOffset = offset
        // The loop runs n + 1 times, so the marker that ends the caret's own line is counted too.
        var nLines = n + 1
        while (--nLines >= 0) {
            val nextOffset = if (forward) {
                indexOfAny(endOfLineMarkers, currentOffset + 1)
            } else {
                lastIndexOfAny(endOfLineMarkers, currentOffset - 1)
            }
            // When no further marker exists, the offset of the last marker found is returned, not
            // the string's start or end.
            if (nextOffset == -1) break
            currentOffset = nextOffset
        }
        return currentOffset
    }

    class RecentContextRetrieverResult(
        val ids: IntArray = IntArray(0),
        val features: RecentContextFeatures? = null
    )

    class RecentChunk(
        val placeInfo: PlaceInfo,
        val ids: IntArray
    )

    companion object {
        fun isEnabledFor(language: Language): Boolean {
            val modelSettings = FullLineLanguageSupporter.modelSettingsFor(language) ?: return false
            // Recent context is on only when RAG and its recent-context setting are both enabled.
            return modelSettings.ragEnabled && modelSettings.ragSettings.recentContextEnabled
        }
        fun getInstance(project: Project): RecentContextRetriever = project.service<RecentContextRetriever>()
    }
}
