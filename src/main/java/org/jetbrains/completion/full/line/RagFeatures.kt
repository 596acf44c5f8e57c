package org.jetbrains.completion.full.line

/**
 * The chunk fields are null when fewer than two chunks were kept; lines are the decoded lines of
 * the retrieved context.
 */
data class RagFeatures(
    val size: Int,
    val chunksCount: Int,
    val firstChunkType: FileType?,
    val firstChunkSimilarity: Double?,
    val secondChunkType: FileType?,
    val secondChunkSimilarity: Double?,
    val lines: List<String>,
)
