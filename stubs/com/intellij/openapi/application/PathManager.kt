// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.application

import java.io.File

/**
 * Where the IDE keeps its files.
 */
object PathManager {
    /** The IDE's system directory, under java.io.tmpdir. It is not created here. */
    fun getSystemPath(): String = File(System.getProperty("java.io.tmpdir"), "ide-system").path
}
