// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.psi

import com.intellij.lang.Language
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

/**
 * Gives the PsiFiles of a project, one per file, so a file keeps one Document.
 */
class PsiManager(private val project: Project) {
    private val files = ConcurrentHashMap<VirtualFile, PsiFile>()

    /** The PsiFile of [file], or null when no language is tied to its extension (Language.associate). */
    fun findFile(file: VirtualFile): PsiFile? {
        // Null here when no language matches the extension; the platform gives a plain-text or
        // binary file instead.
        val language = file.extension?.let { Language.findByExtension(it) } ?: return null
        return files.getOrPut(file) { PsiFile(project, file, language) }
    }

    companion object {
        fun getInstance(project: Project): PsiManager = project.service()
    }
}
