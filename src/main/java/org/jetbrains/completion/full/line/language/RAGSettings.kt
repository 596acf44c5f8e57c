package org.jetbrains.completion.full.line.language

import com.intellij.lang.Language

/**
 * Settings of the similar-files (RAG) and recent-places contexts. Chunk sizes and strides count
 * lines, or tokens when chunkByTokens is set.
 */
data class RAGSettings(
    val jaccardRagEnabled: Boolean = true,
    val minContextSize: Int = 16,
    val chunkByTokens: Boolean = false,
    val chunkSize: Int = 8,
    val chunkStride: Int = 4,
    val chunkContinuationSize: Int = 4,
    val dropLastChunk: Boolean = false,
    val addFilePaths: Boolean = true,
    val cacheSimilarityThreshold: Double = 0.9,
    val maxChunksToRetrieve: Int = 256,
    val chunksFilterThreshold: Double = 0.1,
    val maxChunksNumber: Int = 4,
    val ragMaxSize: Int = 512,
    val filesTraversingLimit: Int = 32,
    val fromTheSameFile: Boolean = false,
    val useAdditionalLanguages: Boolean = false,
    val additionalLanguages: List<Language> = emptyList(),
    val recentContextEnabled: Boolean = true,
    val recentContextMaxChunksNumber: Int = 3,
    val recentContextChunkSizeLines: Int = 3,
    val recentContextMaxSize: Int = 256,
)
