// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.vfs

import java.io.File

object VirtualFileUtil {
    /** True for a regular file, false for a directory. */
    fun isFile(file: VirtualFile): Boolean = File(file.path).isFile
}
