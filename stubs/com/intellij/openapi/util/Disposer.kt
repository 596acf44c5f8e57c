// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.IdentityHashMap

/**
 * Ties disposables to a parent, so that disposing the parent disposes them first, newest first.
 */
object Disposer {
    private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()

    @Synchronized
    fun register(parent: Disposable, child: Disposable) {
        children.getOrPut(parent) { mutableListOf() } += child
    }

    fun dispose(disposable: Disposable) {
        val registered = synchronized(this) { children.remove(disposable) }.orEmpty()
        registered.asReversed().forEach { dispose(it) }
        // Runs again on every call here; the platform disposes each object only once.
        disposable.dispose()
    }
}
