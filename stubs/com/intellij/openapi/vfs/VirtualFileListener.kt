// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.vfs

/**
 * Told of the changes made through VirtualFile.setText, LocalFileSystem.createFile and
 * VirtualFile.delete.
 */
interface VirtualFileListener {
    fun contentsChanged(event: VirtualFileEvent) {}

    fun fileCreated(event: VirtualFileEvent) {}

    fun fileDeleted(event: VirtualFileEvent) {}
}
