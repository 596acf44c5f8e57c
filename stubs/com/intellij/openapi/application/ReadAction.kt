// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.application

import com.intellij.openapi.progress.blockingContext

/**
 * Runs [action] on the calling thread. Nothing here writes under a write lock, so no lock is taken.
 * Inside [action], blockingContextToIndicator sees the calling coroutine's job.
 */
suspend fun <T> readAction(action: () -> T): T = blockingContext(action)
