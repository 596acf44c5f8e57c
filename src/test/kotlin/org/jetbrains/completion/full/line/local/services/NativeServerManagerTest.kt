/*
 * Exercises NativeServerManager.launch on paths that end before a server is up: a missing file, a
 * file failing its signature check, an inference type the native server does not run, and a
 * process that reports no port in time. Every case but the inference type must throw
 * NativeServerException carrying four named attachments, and its cause tells the failures apart.
 * The launch helper fills in the fixed descriptor, schema and parameters, so each test changes
 * only what it checks.
 */
package org.jetbrains.completion.full.line.local.services

import com.intellij.execution.configurations.GeneralCommandLine
import com.intellij.execution.process.OSProcessHandler
import com.intellij.openapi.application.Application
import com.intellij.openapi.diagnostic.Attachment
import java.io.File
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import org.jetbrains.completion.full.line.LocalInferenceParameters
import org.jetbrains.completion.full.line.LocalInferenceType
import org.jetbrains.completion.full.line.LocalModelDescriptor
import org.jetbrains.completion.full.line.local.ModelSchema
import org.jetbrains.completion.full.line.local.NativeSchema
import org.jetbrains.completion.full.line.local.NativeServerException
import org.jetbrains.completion.full.line.local.generation.model.remote.NativeServerDiagnosticCallback
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Timeout
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

@Timeout(60)
class NativeServerManagerTest {
    @TempDir
    lateinit var tmp: File
    private val server = File("stubs/nativeserver/native-server")
    /**
     * Everything but logsAttachment comes from the DUMMY callback, and its path server.log is the
     * last attachment the failures must carry.
     */
    private val diagnostic = object : NativeServerDiagnosticCallback by NativeServerDiagnosticCallback.DUMMY {
        override val logsAttachment = Attachment("server.log", "logs")
    }

    /**
     * This disposes the application's services after each test, so a service created in one test
     * is not reused in the next.
     */
    @AfterEach
    fun tearDown() = Application.dispose()

    /**
     * The defaults give a valid ONNX_NATIVE launch with a one-minute startup limit and an onLimit
     * that does nothing.
     */
    private suspend fun launch(
        serverFile: File = server,
        type: LocalInferenceType = LocalInferenceType.ONNX_NATIVE,
        limit: Duration = 1.minutes,
        onLimit: () -> Unit = {},
    ) = NativeServerManager.getInstance().launch(
        serverFile, File("stubs/nativeserver/native-server.sig"), tmp, LocalModelDescriptor(type),
        ModelSchema("1", NativeSchema("1"), listOf("Python")),
        LocalInferenceParameters(1, 1, LocalInferenceParameters.CacheSettings(0.5f, 1, 1, 64)), diagnostic, limit, onLimit,
    )

    private fun assertFailsWithAttachments(block: suspend () -> Unit): Throwable {
        // assertThrows takes a plain block, so the suspending launch runs under runBlocking.
        val e = assertThrows<NativeServerException> { runBlocking { block() } }
        // The paths are compared as a whole list, so their order matters as well as their names.
        assertEquals(listOf("version.txt", "specification.txt", "inference_server.info", "server.log"), e.attachments.map { it.path })
        // The cause is returned so the caller can check its type; a NativeServerException with no
        // cause fails here with a NullPointerException.
        return e.cause!!
    }

    @Test
    fun `missing server file`() {
        assertInstanceOf(IllegalArgumentException::class.java, assertFailsWithAttachments { launch(File(tmp, "missing")) })
    }

    @Test
    fun `changed server file does not match its signature`() {
        // The copy keeps the whole content and adds one line, and it is checked against the
        // unchanged signature file.
        val changed = File(tmp, "native-server").apply { writeText(server.readText() + "# changed\n") }
        assertInstanceOf(SignManager.VerifyException::class.java, assertFailsWithAttachments { launch(changed) })
    }

    @Test
    fun `jvm inference type is not run by the native server`() {
        // This failure is expected as IllegalArgumentException itself, not through
        // assertFailsWithAttachments, so no attachments are required.
        assertThrows<IllegalArgumentException> { runBlocking { launch(type = LocalInferenceType.ONNX_JVM) } }
    }

    @Test
    fun `no port within the time limit calls onStartupTimeLimit then fails`() {
        // OSProcessHandler starts sleep 30 as soon as it is built, and sleep prints nothing within
        // the 300 ms limit.
        val silent = OSProcessHandler(GeneralCommandLine().withExePath("sleep").withParameters(listOf("30")))
        val events = mutableListOf<String>()
        try {
            NativeProcessHandlerManager.getInstance().withCustomOsProcessHandler(silent) {
                // "exception" is added only after launch has thrown, so the recorded order proves
                // onLimit ran first.
                assertFailsWithAttachments { launch(limit = 300.milliseconds, onLimit = { events += "limit" }) }
                events += "exception"
            }
        } finally {
            // The sleep process is ended whether or not the assertions pass, rather than left
            // running for 30 seconds.
            silent.destroyProcess()
        }
        assertEquals(listOf("limit", "exception"), events)
    }
}
