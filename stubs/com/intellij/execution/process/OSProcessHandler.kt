// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.execution.process

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.openapi.util.Key
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * Runs the command line's process, started when this is created. After startNotify() the
 * listeners get each line the process writes, then the end of the process with its exit code.
 */
open class OSProcessHandler(commandLine: GeneralCommandLine) {
    private val process: Process = commandLine.createProcess()
    private val listeners = CopyOnWriteArrayList<ProcessListener>()

    fun addProcessListener(listener: ProcessListener) {
        listeners += listener
    }

    fun startNotify() {
        listeners.forEach { it.startNotified(ProcessEvent()) }
        val readers = listOf(
            readLines(process.inputStream, ProcessOutputTypes.STDOUT),
            readLines(process.errorStream, ProcessOutputTypes.STDERR),
        )
        thread(isDaemon = true) {
            val exitCode = process.waitFor()
            readers.forEach { it.join() }
            listeners.forEach { it.processTerminated(ProcessEvent(exitCode = exitCode)) }
        }
    }

    /**
     * Only destroys the process; unlike the platform handler, no processWillTerminate event
     * reaches listeners.
     */
    fun destroyProcess() {
        process.destroy()
    }

    private fun readLines(stream: InputStream, outputType: Key<*>): Thread = thread(isDaemon = true) {
        stream.bufferedReader().forEachLine { line ->
            listeners.forEach { it.onTextAvailable(ProcessEvent("$line\n"), outputType) }
        }
    }

    /** The same handler; the platform's one does not report a failed process to the user. */
    class Silent(commandLine: GeneralCommandLine) : OSProcessHandler(commandLine)
}
