// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.vfs

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Gives VirtualFiles for the files on the local disk and tells its listeners of the changes made
 * through it.
 */
class LocalFileSystem private constructor() {
    private val listeners = CopyOnWriteArrayList<VirtualFileListener>()

    fun findFileByIoFile(file: File): VirtualFile? = if (file.exists()) VirtualFile(file.absoluteFile.normalize()) else null

    /** Creates the file [name] holding [text] in the directory [parent], and tells the listeners. */
    fun createFile(parent: VirtualFile, name: String, text: String): VirtualFile {
        val file = File(parent.path, name).apply { writeText(text) }
        return VirtualFile(file).also { created -> fire { fileCreated(VirtualFileEvent(created, parent)) } }
    }

    fun addVirtualFileListener(listener: VirtualFileListener) {
        listeners += listener
    }

    fun removeVirtualFileListener(listener: VirtualFileListener) {
        listeners -= listener
    }

    internal fun fire(notify: VirtualFileListener.() -> Unit) {
        listeners.forEach(notify)
    }

    companion object {
        private val instance = LocalFileSystem()

        fun getInstance(): LocalFileSystem = instance
    }
}
