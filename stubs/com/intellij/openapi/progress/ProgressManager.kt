// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.progress

import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

object ProgressManager {
    /** The job whose cancellation checkCanceled reports on this thread; see blockingContextToIndicator. */
    internal val currentJob = ThreadLocal<Job?>()

    /**
     * Throws a CancellationException when the job of the enclosing blockingContextToIndicator is
     * cancelled. Outside such a block it does nothing.
     */
    fun checkCanceled() {
        currentJob.get()?.ensureActive()
    }
}
