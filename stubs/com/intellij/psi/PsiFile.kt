// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.psi

import com.intellij.lang.Language
import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.readText

/**
 * A file of [project] in [language], got from PsiManager. Its text is that of its document.
 */
class PsiFile(val project: Project, val virtualFile: VirtualFile, val language: Language) {
    /** Loaded from the file on first use; later edits to the file on disk do not reach it. */
    val fileDocument: Document by lazy { Document(virtualFile.readText()) }

    val viewProvider: FileViewProvider = FileViewProvider(virtualFile)

    val fileType: FileType
        get() = virtualFile.fileType

    val textLength: Int
        get() = fileDocument.textLength

    val textRange: TextRange
        get() = TextRange(0, textLength)
}
