// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.util

/**
 * A named key, compared by identity.
 */
class Key<T>(private val name: String) {
    override fun toString(): String = name
}
