// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.fileTypes

import java.util.concurrent.ConcurrentHashMap

/**
 * The type of the files with one extension. There is one instance per extension, so === compares
 * file types.
 */
class FileType private constructor(val defaultExtension: String) {
    override fun toString(): String = defaultExtension

    companion object {
        private val byExtension = ConcurrentHashMap<String, FileType>()

        internal fun forExtension(extension: String): FileType = byExtension.getOrPut(extension) { FileType(extension) }
    }
}
