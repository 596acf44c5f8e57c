package org.jetbrains.completion.full.line

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import java.io.File

/**
 * The path relative to the project's base directory, or the whole path for a file outside it.
 */
fun VirtualFile.projectFilePath(project: Project): String {
    val basePath = project.basePath ?: return path
    val relative = File(path).relativeTo(File(basePath)).path
    // A file outside the base gives a path starting with "..", e.g. base /p and file /q/a.py give
    // ../q/a.py, so the whole path is kept.
    return if (relative.startsWith("..")) path else relative
}

fun PsiFile.projectFilePath(): String = virtualFile.projectFilePath(project)
