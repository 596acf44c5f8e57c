// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi

/**
 * Something that holds resources until it is disposed.
 */
fun interface Disposable {
    fun dispose()
}
