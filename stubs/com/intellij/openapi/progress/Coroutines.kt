// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.progress

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/** Throws a CancellationException when the calling coroutine is cancelled. */
suspend fun checkCanceled() {
    currentCoroutineContext().ensureActive()
}

/** The job of the coroutine that entered blockingContext on this thread. */
private val blockingJob = ThreadLocal<Job?>()

/** Runs the blocking [action] on this thread, keeping the calling coroutine's job for blockingContextToIndicator. */
internal suspend fun <T> blockingContext(action: () -> T): T =
    withJob(blockingJob, currentCoroutineContext()[Job], action)

/**
 * Runs [action] so that ProgressManager.checkCanceled() inside it throws once the coroutine that
 * entered the surrounding blocking context (such as readAction) is cancelled.
 */
fun <T> blockingContextToIndicator(action: () -> T): T = withJob(ProgressManager.currentJob, blockingJob.get(), action)

private inline fun <T> withJob(local: ThreadLocal<Job?>, job: Job?, action: () -> T): T {
    val previous = local.get()
    local.set(job)
    try {
        return action()
    } finally {
        local.set(previous)
    }
}
