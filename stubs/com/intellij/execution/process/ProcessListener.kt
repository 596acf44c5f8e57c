// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.execution.process

import com.intellij.openapi.util.Key

/**
 * Told when a process handler starts notifying, of each line of output and of the end of the
 * process.
 */
interface ProcessListener {
    fun startNotified(event: ProcessEvent) {}

    fun processTerminated(event: ProcessEvent) {}

    /** [outputType] is ProcessOutputTypes.STDOUT or STDERR. */
    fun onTextAvailable(event: ProcessEvent, outputType: Key<*>) {}
}
