/*
 * Records server start and termination, with its exit code, against one model descriptor. Start is
 * logged when the handler's startNotify fires, before any port is known.
 */
package org.jetbrains.completion.full.line.local.services.helpers

import com.intellij.execution.process.ProcessEvent
import com.intellij.execution.process.ProcessListener
import org.jetbrains.completion.full.line.LocalModelDescriptor
import org.jetbrains.completion.full.line.logs.FullLineDetailsLogs

class ReportToFusMessageListener(private val localModelDescriptor: LocalModelDescriptor) : ProcessListener {
    override fun startNotified(event: ProcessEvent) {
        FullLineDetailsLogs.serverStarted(localModelDescriptor)
    }

    override fun processTerminated(event: ProcessEvent) {
        FullLineDetailsLogs.serverTerminated(localModelDescriptor, event.exitCode)
    }
}
