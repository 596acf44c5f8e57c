/*
 * Finds chunks of other project files whose tokens resemble the tail of the current completion
 * context, and returns their token ids with summary features for retrieval-augmented completion.
 * getSimilarContextIds cuts the context down to its last lines or tokens and compares that tail
 * with the one behind the cached result. It calls computeSimilarContext only when the cache is
 * empty or the tails have drifted apart. computeSimilarContext gathers candidate files (recently
 * viewed, opened, nearby in the directory tree), splits each into scored chunks, and packs the
 * best ones into a token budget. Two Caffeine caches hold per-file chunk lists and per-path
 * nearby-file lists; dropChunksCache, dropDirCache and dispose clear them, and the two
 * cached-result fields carry state between calls.
 */
package org.jetbrains.completion.full.line.local.generation

import com.github.benmanes.caffeine.cache.Cache
import com.github.benmanes.caffeine.cache.Caffeine
import com.intellij.lang.Language
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.readAction
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.ex.IdeDocumentHistory
import com.intellij.openapi.observable.util.whenDisposed
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.progress.blockingContextToIndicator
import com.intellij.openapi.progress.checkCanceled
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectFileIndex
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileUtil
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.util.text.EditDistance
import it.unimi.dsi.fastutil.ints.IntOpenHashSet
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jetbrains.completion.full.line.FileType
import org.jetbrains.completion.full.line.RagFeatures
import org.jetbrains.completion.full.line.language.RAGSettings
import org.jetbrains.completion.full.line.language.supporters.FullLineLanguageSupporter
import org.jetbrains.completion.full.line.projectFilePath
import org.jetbrains.completion.full.line.tokenizer.Tokenizer

@Service(Service.Level.PROJECT)
internal class SimilarContextRetriever(private val project: Project) : Disposable {
    /**
     * Token-id set of the context tail that cachedSimilarContextIds was computed from; it stays
     * empty until the first computation.
     */
    private var cachedContextIdsSet: Set<Int> = emptySet()
    /**
     * Empty ids here force a recomputation on the next call to getSimilarContextIds.
     */
    private var cachedSimilarContextIds = ContextWithFeatures()

    init {
        // The listener receives this retriever and is detached from the local file system when
        // this service is disposed, so it does not outlive it.
        val listener = RagVirtualFileListener(this)
        LocalFileSystem.getInstance().addVirtualFileListener(listener)
        whenDisposed { LocalFileSystem.getInstance().removeVirtualFileListener(listener) }
    }

    /**
     * Returns an empty result when the language has no RAG settings or formatter, or when the
     * context or its tail is too short; otherwise the result carries the tail-to-cache similarity
     * even when the ids were just recomputed.
     */
    suspend fun getSimilarContextIds(
        file: PsiFile,
        language: Language,
        tokenizer: Tokenizer,
        contextIds: IntArray,
    ): SimilarContextRetrieverResult {
        val settings = FullLineLanguageSupporter.modelSettingsFor(language)
        val ragSettings = settings?.ragSettings
            ?: return SimilarContextRetrieverResult()

        // minContextSize is checked against the raw token count, before any line splitting.
        if (contextIds.size < ragSettings.minContextSize) return SimilarContextRetrieverResult()

        val formattingSupport = FullLineLanguageSupporter.getInstance(language)?.formatter
            ?: return SimilarContextRetrieverResult()

        // Each marker string is reduced to the last id of its encoding, and those ids are what
        // line splitting looks for.
        val endOfLineMarkerIds = tokenizer.encodeMarkers(formattingSupport.endOfLineMarkers)
        val tokensToCompare = getTokensToCompare(contextIds, ragSettings.chunkSize, ragSettings.chunkByTokens, endOfLineMarkerIds)
        // contextSize counts tokens in token mode and end-of-line markers in line mode, so it is
        // measured in the same unit as chunkSize; for example, chunkSize 3 with only 2 markers in
        // the context gives an empty result.
        if (tokensToCompare.contextSize < ragSettings.chunkSize) return SimilarContextRetrieverResult()
        // Converting to a set drops order and duplicates, so only which ids occur matters for
        // every similarity below.
        val tokensToCompareSet = tokensToCompare.ids.toSet()

        // Example: tail {1,2,3} against cached {2,3,4} shares 2 of 4 distinct ids, so the
        // similarity is 0.5.
        val cacheSimilarity = tokensToCompareSet.jaccardSimilarity(cachedContextIdsSet)

        // The cached ids are reused while the new context tail stays similar enough to the tail
        // they were computed for. Both fields are replaced together, once the new ids are computed.
        if (cachedSimilarContextIds.ids.isEmpty() || cacheSimilarity < ragSettings.cacheSimilarityThreshold) {
            cachedSimilarContextIds = computeSimilarContext(
                ragSettings,
                file,
                tokenizer,
                tokensToCompareSet,
                endOfLineMarkerIds,
            )
            cachedContextIdsSet = tokensToCompareSet
        }

        // The reported similarity is the one measured against the previous tail, before the cache
        // fields were replaced.
        return cachedSimilarContextIds.withCacheSimilarity(cacheSimilarity)
    }

    suspend fun computeSimilarContext(
        ragSettings: RAGSettings,
        file: PsiFile,
        tokenizer: Tokenizer,
        contextIdsSet: Set<Int>,
        endOfLineMarkerIds: List<Int>,
    ): ContextWithFeatures {
        // Candidate files are gathered under a read action; blockingContextToIndicator lets the
        // ProgressManager.checkCanceled calls inside getContextFiles react to coroutine
        // cancellation.
        val chunks: List<RetrievedChunk> = readAction { blockingContextToIndicator { getContextFiles(file, ragSettings) } }
            .let { contextFiles ->
                buildList {
                    // Files arrive in priority order (recently viewed, opened, nearest), so when
                    // the cap is hit the chunks kept come from the earlier files.
                    for (contextFile in contextFiles) {
                        retrieveChunks(contextFile.file, tokenizer, ragSettings, endOfLineMarkerIds)
                            .forEach {
                                // Checking cancellation for each chunk lets a long scan of many
                                // cached chunks stop promptly.
                                checkCanceled()
                                if (size < ragSettings.maxChunksToRetrieve) {
                                    // Score and type are written onto the chunk instance that
                                    // chunksCache holds, so they reflect the most recent call.
                                    add(it.withJaccardSimilarity(contextIdsSet).withFileType(contextFile.type))
                                } else {
                                    // Because forEach is inline, this return leaves the whole
                                    // buildList block, also ending the loop over the remaining
                                    // files.
                                    return@buildList
                                }
                            }
                    }
                }
            }
        // Chunks must score strictly above the threshold and fit the budget on their own; they are
        // then sorted best first and capped in count before the running-total limit applies.
        val rightNumberOfChunks = chunks
            .asSequence()
            .filter { it.score > ragSettings.chunksFilterThreshold }
            .filter { it.ids.size <= ragSettings.ragMaxSize }
            .sortedByDescending { it.score }
            .take(ragSettings.maxChunksNumber)
            .limitChunksNumber(ragSettings.ragMaxSize)
            .toList()

        // The chunks are joined in descending score order, so the best match comes first in the
        // retrieved context.
        val contextIds = concatenate(rightNumberOfChunks.map { it.ids })
        // First and second chunk fields stay null when fewer chunks survived; the last argument
        // holds the context decoded line by line.
        val features = run {
            val first = rightNumberOfChunks.getOrNull(0)
            val second = rightNumberOfChunks.getOrNull(1)
            RagFeatures(
                size = contextIds.size,
                chunksCount = rightNumberOfChunks.size,
                firstChunkType = first?.type,
                firstChunkSimilarity = first?.score,
                secondChunkType = second?.type,
                secondChunkSimilarity = second?.score,
                splitToLines(contextIds, endOfLineMarkerIds).map { tokenizer.decode(it) }
            )
        }
        return ContextWithFeatures(contextIds, features)
    }

    /**
     * Sums each chunk's full size, including path and continuation ids, and stops at the first
     * chunk that would exceed the budget. Example: budget 100 with sizes 40, 50, 30 yields 40 and
     * 50 (total 90); 30 would reach 120, so it and any later chunk are dropped.
     */
    private fun Sequence<RetrievedChunk>.limitChunksNumber(maxRagContextSize: Int) = sequence {
        var tokensNumber = 0
        for (c in this@limitChunksNumber) {
            tokensNumber += c.size
            if (tokensNumber <= maxRagContextSize) {
                yield(c)
            } else {
                return@sequence
            }
        }
    }

    /**
     * contextSize is the full token count in token mode and the number of counted end-of-line
     * markers in line mode.
     */
    class TokensToCompare(val ids: List<Int>, val contextSize: Int)

    /**
     * In token mode takeLast returns the whole array when it holds fewer than n ids.
     */
    fun getTokensToCompare(contextIds: IntArray, n: Int, chunkByTokens: Boolean, endOfLineMarkerIds: List<Int>): TokensToCompare =
        if (chunkByTokens) {
            TokensToCompare(contextIds.takeLast(n), contextIds.size)
        } else {
            takeLastLines(contextIds, n, endOfLineMarkerIds)
        }

    /**
     * Walks backwards counting markers and returns the tokens after the n-th marker from the end.
     * Example: [a, EOL, b, EOL, c] with n=2 counts EOL at index 3, then index 1, and returns [b,
     * EOL, c] with size 2. With fewer than n markers the whole array is returned with the marker
     * count.
     */
    private fun takeLastLines(lines: IntArray, n: Int, endOfLineMarkerIds: List<Int>): TokensToCompare {
        var linesNumber = 0
        for (i in lines.indices.reversed()) {
            if (lines[i] in endOfLineMarkerIds) linesNumber++
            if (linesNumber >= n) return TokensToCompare(lines.toList().drop(i + 1), linesNumber)
        }
        return TokensToCompare(lines.toList(), linesNumber)
    }

    /**
     * The cache is read first without a read action; on a miss the chunks are built inside a read
     * action, and Caffeine's get stores them for the file. An empty list for a file without PSI or
     * formatter is cached as well.
     */
    private suspend fun retrieveChunks(
        file: VirtualFile,
        tokenizer: Tokenizer,
        settings: RAGSettings,
        endOfLineMarkerIds: List<Int>,
    ): List<RetrievedChunk> =
        chunksCache.getIfPresent(file)
            ?: readAction {
                chunksCache.get(file) {
                    val psi = PsiManager.getInstance(project).findFile(file) ?: return@get emptyList()
                    val formatter = psi.language
                        .let { lang -> FullLineLanguageSupporter.getInstance(lang) }
                        ?.formatter
                        ?: return@get emptyList()

                    val text = formatter.format(psi, psi.textRange)
                    // The first id of the encoding is dropped before chunking.
                    val ids = tokenizer.encodeWithoutFirst(text)
                    // Every chunk of this file starts with the same encoded project path plus
                    // newline when addFilePaths is on.
                    val metaInfoIds = (if (settings.addFilePaths) getChunkMetaInfoIds(tokenizer, file) else IntArray(0))

                    if (settings.chunkByTokens) {
                        chunkByTokens(metaInfoIds, ids, settings)
                    } else {
                        chunkByLines(metaInfoIds, ids, settings, endOfLineMarkerIds)
                    }
                }
            }

    /**
     * Emits windows of chunkSize tokens starting every chunkStride tokens, each followed by up to
     * chunkContinuationSize extra ids. Example: 10 ids, size 4, stride 3 starts windows at 0, 3, 6
     * and 9; with dropLastChunk the window at 9 (end 13 > 10) stops the loop. An empty array gives
     * no chunks, and step requires a positive stride.
     */
    private fun chunkByTokens(metaInfoIds: IntArray, ids: IntArray, settings: RAGSettings): List<RetrievedChunk> {
        val chunks = mutableListOf<RetrievedChunk>()
        for (begin in 0..ids.size - 1 step settings.chunkStride) {
            val end = begin + settings.chunkSize
            if (settings.dropLastChunk && end > ids.size) {
                break
            }
            val continuationBegin = end
            val continuationEnd = end + settings.chunkContinuationSize
            chunks.add(
                RetrievedChunk(
                    metaInfoIds,
                    ids.sliceArray(begin until minOf(end, ids.size)),
                    ids.sliceArray(continuationBegin until minOf(continuationEnd, ids.size)),
                ),
            )
        }
        return chunks
    }

    /**
     * Same windowing as chunkByTokens, but chunkSize, chunkStride and chunkContinuationSize count
     * lines; a line's ids keep its end-of-line marker.
     */
    private fun chunkByLines(
        metaInfoIds: IntArray,
        ids: IntArray,
        settings: RAGSettings,
        endOfLineMarkerIds: List<Int>,
    ): List<RetrievedChunk> {
        val chunks = mutableListOf<RetrievedChunk>()
        val lines = splitToLines(ids, endOfLineMarkerIds)
        for (begin in 0..lines.size - 1 step settings.chunkStride) {
            val end = minOf(begin + settings.chunkSize, lines.size)
            // The first window shorter than chunkSize ends the loop, since every later window
            // would be shorter too.
            if (settings.dropLastChunk && end - begin < settings.chunkSize) {
                break
            }
            val continuationEnd = minOf(end + settings.chunkContinuationSize, lines.size)
            chunks.add(
                RetrievedChunk(
                    metaInfoIds,
                    concatenate(lines.subList(begin, end)),
                    concatenate(lines.subList(end, continuationEnd)),
                ),
            )
        }
        return chunks
    }

    /**
     * Each line ends with its marker id; trailing ids with no marker form a final line, so [a,
     * EOL, b] becomes [[a, EOL], [b]]; empty input gives an empty list.
     */
    private fun splitToLines(tokens: IntArray, markerIds: List<Int>): List<IntArray> {
        val lines = mutableListOf<IntArray>()
        var start = 0
        tokens.forEachIndexed { index, tokenId ->
            if (tokenId in markerIds) {
                lines.add(tokens.sliceArray(start..index))
                start = index + 1
            }
        }

        if (start < tokens.size) {
            lines.add(tokens.sliceArray(start until tokens.size))
        }

        return lines
    }

    private fun getChunkMetaInfoIds(tokenizer: Tokenizer, file: VirtualFile): IntArray = tokenizer.encode("${file.projectFilePath(project)}\n")

    /**
     * The linked set keeps insertion order, and because VirtualFileWithType compares only files, a
     * file added first as recently viewed keeps that type when opened or nearby lists add it
     * again.
     */
    private fun getContextFiles(file: PsiFile, ragSettings: RAGSettings): Collection<VirtualFileWithType> {
        val result = linkedSetOf<VirtualFileWithType>()

        ProgressManager.checkCanceled()
        val filesFilter = getFilesFilter(file, ragSettings)
        addRecentlyViewedFiles(result, filesFilter)
        ProgressManager.checkCanceled()
        val filePath = file.projectFilePath()
        addOpenedFiles(result, filePath, filesFilter)
        ProgressManager.checkCanceled()
        addNearestFiles(result, file, ragSettings.filesTraversingLimit, filesFilter)
        ProgressManager.checkCanceled()

        if (ragSettings.fromTheSameFile) {
            return result
        }
        // The current file is excluded by comparing project-relative paths unless fromTheSameFile
        // is set.
        return result.filter { it.file.projectFilePath(project) != filePath }
    }

    private fun addRecentlyViewedFiles(collection: MutableCollection<VirtualFileWithType>, filesFilter: (VirtualFile) -> Boolean) {
        // Only history places visited within HISTORY_TIME_LIMIT are taken.
        collection += IdeDocumentHistory.getInstance(project).backPlaces
            .filter { (System.currentTimeMillis() - it.timeStamp).toDuration(DurationUnit.MILLISECONDS) < HISTORY_TIME_LIMIT }
            .map { it.file }
            .filter(filesFilter)
            .map { VirtualFileWithType(it, FileType.RecentlyViewed) }
    }

    private fun addOpenedFiles(collection: MutableCollection<VirtualFileWithType>, filePath: String, filesFilter: (VirtualFile) -> Boolean) {
        // Open files whose paths are closest to the current file's path come first.
        collection += FileEditorManager.getInstance(project).openFiles
            .filter(filesFilter)
            .sortedByDescending { getSimilarity(it.projectFilePath(project), filePath) }
            .map { VirtualFileWithType(it, FileType.Opened) }
    }

    /**
     * Accepts a file only if it has PSI in the current file's language or, when enabled, an
     * additional language, is under MAX_FILE_SIZE in length, and lies in project content.
     */
    private fun getFilesFilter(file: PsiFile, ragSettings: RAGSettings): (VirtualFile) -> Boolean =
        { vf ->
            val psiFile = PsiManager.getInstance(project).findFile(vf)
            psiFile?.language?.let {
                var isAcceptable = it == file.language
                if (ragSettings.useAdditionalLanguages) {
                    isAcceptable = isAcceptable or (it in ragSettings.additionalLanguages)
                }
                isAcceptable
            } == true &&
                vf.length < MAX_FILE_SIZE &&
                ProjectFileIndex.getInstance(project).isInContent(vf)
        }

    private fun addNearestFiles(collection: MutableCollection<VirtualFileWithType>, file: PsiFile, filesTraversingLimit: Int, filesFilter: (VirtualFile) -> Boolean) {
        // The list is cached per current-file path, so a later call with another limit or filter
        // reuses it until it expires or dropDirCache removes it.
        collection += vfCache.get(file.projectFilePath()) {
            getProjectFiles(file, filesTraversingLimit, filesFilter)
        }.map { VirtualFileWithType(it, FileType.Nearest) }
    }

    /**
     * Starting at the file's parent, directories accepted by isInContent are visited; within each,
     * children are ordered by name similarity to the current file name, and the first
     * filesTraversingLimit files passing the filter are kept.
     */
    private fun getProjectFiles(
        file: PsiFile,
        filesTraversingLimit: Int,
        filesFilter: (VirtualFile) -> Boolean,
    ) = ProjectFileIndex.getInstance(project).let {
        val fileName = file.virtualFile.name
        val parent = file.virtualFile.parent

        parent.traverseAllDirectoriesFrom({ x -> it.isInContent(x) }).flatMap { dir ->
            dir.children.sortedByDescending { child -> getSimilarity(child.name, fileName) }.asSequence()
        }
            .filter { vf -> VirtualFileUtil.isFile(vf) }
            .filter(filesFilter)
            .take(filesTraversingLimit)
            .toList()
    }

    /**
     * Holds nearby-file lists for at most 10 paths, each dropped after 5 minutes without access.
     */
    private val vfCache = Caffeine.newBuilder()
        .maximumSize(10)
        .expireAfterAccess(5, TimeUnit.MINUTES)
        .build<String, List<VirtualFile>>()

    /*
     * Start chunksCache data
     */
    private val chunksCache: Cache<VirtualFile, List<RetrievedChunk>> =
        Caffeine.newBuilder()
            .maximumSize(1024)
            .expireAfterAccess(5, TimeUnit.MINUTES)
            .build()

    /**
     * ids joins path, chunk and continuation ids and size counts all of them, but the score
     * compares the context only with the chunk's own token ids.
     */
    class RetrievedChunk(metaInfoIds: IntArray, tokenIds: IntArray, continuationIds: IntArray, var score: Double = 0.0, var type: FileType? = null) {
        val ids: IntArray = metaInfoIds + tokenIds + continuationIds
        val size = ids.size
        private val tokenIdsSet = IntOpenHashSet(tokenIds)

        fun withJaccardSimilarity(contextIdsSet: Set<Int>): RetrievedChunk {
            score = contextIdsSet.jaccardSimilarity(tokenIdsSet)
            return this
        }

        fun withFileType(fileType: FileType): RetrievedChunk {
            type = fileType
            return this
        }
    }
    /*
     * End chunksCache data
     */

    internal class ContextWithFeatures(
        val ids: IntArray = IntArray(0),
        val features: RagFeatures? = null,
    ) {
        /**
         * Pairs the cached ids and features with the similarity of the current tail.
         */
        fun withCacheSimilarity(similarity: Double) = SimilarContextRetrieverResult(ids, similarity, features)
    }

    class SimilarContextRetrieverResult(
        val ids: IntArray = IntArray(0),
        val cacheSimilarity: Double? = null,
        val features: RagFeatures? = null,
    )

    /**
     * Equality and hash use only the file, so two entries with the same file and different types
     * count as duplicates.
     */
    private data class VirtualFileWithType(val file: VirtualFile, val type: FileType) {
        override fun hashCode(): Int = file.hashCode()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as VirtualFileWithType
            if (file != other.file) return false
            return true
        }
    }

    /**
     * Returns one minus edit distance over the longer length. Example: "abc" and "abd" differ by 1
     * of 3, giving about 0.667; two empty strings give 0.0.
     */
    internal fun getSimilarity(str1: String, str2: String): Double {
        ProgressManager.checkCanceled()

        val maxLength = maxOf(str1.length, str2.length)
        return if (maxLength == 0) 0.0 else (maxLength * 1.0 - EditDistance.optimalAlignment(str1, str2, true, 100)) / maxLength
    }

    /**
     * Removes only this file's chunk list; other cached files are unaffected.
     */
    fun dropChunksCache(file: VirtualFile) = chunksCache.invalidate(file)

    /**
     * Invalidates nearby-file lists keyed by the directory's direct file children; lists cached
     * for files elsewhere may still name files here.
     */
    fun dropDirCache(dir: VirtualFile) {
        dir.children.forEach {
            if (!it.isDirectory) vfCache.invalidate(it.projectFilePath(project))
        }
    }

    /**
     * Resets both cached-result fields and empties both caches.
     */
    override fun dispose() {
        cachedContextIdsSet = emptySet()
        cachedSimilarContextIds = ContextWithFeatures()
        chunksCache.invalidateAll()
        vfCache.invalidateAll()
    }

    companion object {
        val HISTORY_TIME_LIMIT = 30.minutes
        /**
         * Compared with VirtualFile.length in the files filter.
         */
        const val MAX_FILE_SIZE = 51200

        fun getInstance(project: Project): SimilarContextRetriever = project.service()

        private fun Tokenizer.encodeWithoutFirst(string: String): IntArray {
            val ids = this.encode(string)
            // An encoding of one or zero ids leaves an empty array.
            return ids.sliceArray(1..<ids.size)
        }

        /**
         * last() throws if a marker encodes to no ids.
         */
        fun Tokenizer.encodeMarkers(markers: List<String>): List<Int> = markers.map { encode(it).last() }

        /**
         * Two empty sets give 0.0 rather than dividing by zero.
         */
        private fun Set<Int>.jaccardSimilarity(tokenIds: Set<Int>): Double {
            val intersectionSize = tokenIds.intersect(this).size
            val unionSize = tokenIds.union(this).size
            return if (unionSize == 0) 0.0 else intersectionSize.toDouble() / unionSize.toDouble()
        }

        /**
         * Both ragEnabled and jaccardRagEnabled must be set; languages without model settings are
         * disabled.
         */
        fun isEnabledFor(language: Language): Boolean =
            FullLineLanguageSupporter.modelSettingsFor(language)?.let { it.ragEnabled && it.ragSettings.jaccardRagEnabled } ?: false
    }
}
