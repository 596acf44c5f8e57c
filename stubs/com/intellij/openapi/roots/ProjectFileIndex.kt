// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.roots

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Path

/**
 * Tells which files belong to a project: those in its directory.
 */
class ProjectFileIndex(private val project: Project) {
    /**
     * Any file under baseDir counts here; the platform checks content roots and leaves out
     * excluded folders.
     */
    fun isInContent(file: VirtualFile): Boolean = Path.of(file.path).startsWith(project.baseDir)

    companion object {
        fun getInstance(project: Project): ProjectFileIndex = project.service()
    }
}
