package org.jetbrains.completion.full.line.local.generation

import com.intellij.openapi.vfs.VirtualFileEvent
import com.intellij.openapi.vfs.VirtualFileListener

/**
 * Keeps the retriever's caches in step with the files: a changed file loses its chunks, and a
 * created or deleted file drops the nearest-files lists of its directory.
 */
internal class RagVirtualFileListener(private val retriever: SimilarContextRetriever) : VirtualFileListener {
    override fun contentsChanged(event: VirtualFileEvent) {
        // Its cached chunks no longer match the contents.
        retriever.dropChunksCache(event.file)
    }

    override fun fileCreated(event: VirtualFileEvent) {
        // The directory's file list changed; with no parent nothing is dropped.
        event.parent?.let { retriever.dropDirCache(it) }
    }

    override fun fileDeleted(event: VirtualFileEvent) {
        // Same as for a created file.
        event.parent?.let { retriever.dropDirCache(it) }
    }
}
