/*
 * Watches the server process output for prefixed control messages and turns a "PORT n" message
 * into a start record that a suspending caller polls for. The output callback stores the record in
 * an atomic reference, and the waiter reads that reference every 10 ms, so it is the only state
 * the two sides share.
 */
package org.jetbrains.completion.full.line.local.services.helpers

import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessListener
import com.intellij.openapi.progress.checkCanceled
import com.intellij.openapi.util.Key
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicReference

/**
 * Listens to control messages in the server process output
 */
@Suppress("DEPRECATION")
class ControlMessagesListener : ProcessListener {
    private val serverStartInfo = AtomicReference<ServerStartInfo?>(null)

    override fun onTextAvailable(event: ProcessEvent, outputType: Key<*>) {
        // Output without the prefix, or with only blanks after it, returns here; "[CONTROL
        // MESSAGE] PORT 5000" yields "PORT 5000".
        val controlMessage = event.text
            .substringAfter(controlMessagePrefix, "")
            .trim()
            .takeIf { it.isNotEmpty() } ?: return

        when {
            controlMessage.startsWith("PORT ") -> {
                // A later PORT message replaces the stored one, and text after the first space
                // that is not an integer throws.
                val port = controlMessage.substringAfter(" ").toInt()
                serverStartInfo.set(ServerStartInfo(port))
            }
            else -> {
                error("Unsupported control message: ${event.text}")
            }
        }
    }

    /**
     * Waits until the server reports the port it listens on
     */
    suspend fun waitForTheStart(): ServerStartInfo {
        checkCanceled()
        while (true) {
            serverStartInfo.get()?.let {
                return it
            }

            delay(10)
            checkCanceled()
        }
    }

    data class ServerStartInfo(
        val port: Int,
    )

    private companion object {
        @Deprecated("This is a temporary solution")
        const val controlMessagePrefix: String = "[CONTROL MESSAGE]"
    }
}
