// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.util

/**
 * The operating system this program runs on.
 */
object SystemInfoRt {
    val OS_NAME: String = System.getProperty("os.name")
    val OS_VERSION: String = System.getProperty("os.version")
}
