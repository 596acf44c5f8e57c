// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.vfs

import com.intellij.openapi.fileTypes.FileType
import java.io.File

/**
 * A file or directory on the local disk, got from LocalFileSystem. Two are equal when their paths
 * are.
 */
class VirtualFile internal constructor(private val file: File) {
    /** The absolute, normalized path. */
    val path: String
        get() = file.path

    val name: String
        get() = file.name

    /** The part of the name after the last dot, or null when the name has no dot. */
    val extension: String?
        get() = if ('.' in name) name.substringAfterLast('.') else null

    val fileType: FileType
        get() = FileType.forExtension(extension.orEmpty())

    val length: Long
        get() = file.length()

    val isDirectory: Boolean
        get() = file.isDirectory

    /** The directory holding this file. The file system root has none: asking it throws. */
    val parent: VirtualFile
        get() = VirtualFile(file.parentFile)

    /** The files and directories in this directory, sorted by name. */
    val children: Array<VirtualFile>
        get() = file.listFiles().orEmpty().sortedBy { it.name }.map(::VirtualFile).toTypedArray()

    /** Writes [text] to the file and tells the LocalFileSystem listeners that its contents changed. */
    fun setText(text: String) {
        file.writeText(text)
        LocalFileSystem.getInstance().fire { contentsChanged(VirtualFileEvent(this@VirtualFile, parent)) }
    }

    override fun equals(other: Any?): Boolean = other is VirtualFile && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = path
}

/** The file's text as saved on disk. */
fun VirtualFile.readText(): String = File(path).readText()
