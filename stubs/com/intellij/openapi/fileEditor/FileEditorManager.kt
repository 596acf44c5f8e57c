// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The files open in a project's editors, in the order they were opened.
 */
class FileEditorManager {
    private val files = CopyOnWriteArrayList<VirtualFile>()

    val openFiles: Array<VirtualFile>
        get() = files.toTypedArray()

    fun openFile(file: VirtualFile) {
        files.addIfAbsent(file)
    }

    companion object {
        fun getInstance(project: Project): FileEditorManager = project.service()
    }
}
