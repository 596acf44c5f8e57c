/*
 * Builds the OS process handler that runs the native server executable with the given startup
 * arguments. A test can install a substitute handler through withCustomOsProcessHandler, and
 * create returns it instead while the block runs.
 */
package org.jetbrains.completion.full.line.local.services

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.process.OSProcessHandler
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import java.io.File
import org.jetbrains.annotations.TestOnly
import org.jetbrains.completion.full.line.local.services.helpers.StartupArguments

@Service
class NativeProcessHandlerManager {
    private var customOSProcessHandler: OSProcessHandler? = null

    fun create(serverPath: File, parameters: StartupArguments): OSProcessHandler {
        // While a substitute is set, every call returns that same instance. Otherwise each call
        // builds a new silent handler from the executable's absolute path.
        return customOSProcessHandler
            ?: OSProcessHandler.Silent(
                GeneralCommandLine()
                    .withExePath(serverPath.absolutePath)
                    .withParameters(parameters.combine()),
            )
    }

    @TestOnly
    fun withCustomOsProcessHandler(processHandler: OSProcessHandler, block: () -> Unit) {
        customOSProcessHandler = processHandler
        try {
            block()
        } finally {
            // Cleared in finally, so a block that throws still lets later create calls build real
            // processes again.
            customOSProcessHandler = null
        }
    }

    companion object {
        fun getInstance(): NativeProcessHandlerManager = service()
    }
}
