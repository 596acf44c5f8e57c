package org.jetbrains.completion.full.line

/**
 * Where a file that feeds the similar-files context was found.
 */
enum class FileType {
    /**
     * Reported as firstChunkType and secondChunkType in RagFeatures.
     */
    RecentlyViewed,
    Opened,
    Nearest,
}
