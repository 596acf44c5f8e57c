// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.execution.process

/**
 * A line of output ([text], ending with '\n') or the end of a process ([exitCode]).
 */
class ProcessEvent(val text: String = "", val exitCode: Int = 0)
