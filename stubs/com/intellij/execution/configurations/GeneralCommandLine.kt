// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.execution.configurations

/**
 * A command to run: an executable and its parameters.
 */
class GeneralCommandLine {
    private var exePath = ""
    private val parameters = mutableListOf<String>()

    fun withExePath(exePath: String): GeneralCommandLine = apply { this.exePath = exePath }

    fun withParameters(parameters: List<String>): GeneralCommandLine = apply { this.parameters += parameters }

    /**
     * Start failures throw IOException here, unlike the platform's ExecutionException.
     */
    fun createProcess(): Process = ProcessBuilder(listOf(exePath) + parameters).start()
}
