// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.observable.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer

/**
 * Runs [listener] when this is disposed through its project or the application (or [Disposer]),
 * before its own dispose().
 */
fun Disposable.whenDisposed(listener: () -> Unit) {
    Disposer.register(this, Disposable { listener() })
}
