/*
 * Drives GrpcModelSessionWrapper against a real server process started from the file under
 * stubs/nativeserver. Each test goes through withServer, which writes config.json into the
 * temporary model directory, launches the wrapper and then runs the test body on it inside
 * runBlocking. Sessions use the fixed generation config and are prefilled with the fixed context
 * before any log distribution is asked for. The diagnostic callback's only effect is releasing the
 * terminated latch when the process ends, which the shutdown test waits on.
 */
package org.jetbrains.completion.full.line.local.generation.model.remote

import com.intellij.execution.process.ProcessEvent
import com.intellij.openapi.application.Application
import com.intellij.openapi.diagnostic.Attachment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.jetbrains.completion.full.line.LocalInferenceParameters
import org.jetbrains.completion.full.line.LocalInferenceType
import org.jetbrains.completion.full.line.LocalModelDescriptor
import org.jetbrains.completion.full.line.local.ModelSchema
import org.jetbrains.completion.full.line.local.NativeSchema
import org.jetbrains.completion.full.line.local.generation.generation.FullLineCacheInfo
import org.jetbrains.completion.full.line.local.generation.generation.FullLineGenerationConfig
import org.jetbrains.completion.full.line.local.generation.model.ModelSessionWrapper.Session.PrefillIds
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Timeout
import org.junit.jupiter.api.io.TempDir

// Runs the stand-in server; its distributions are add-one smoothed bigram counts over the ids sent.
@Timeout(120)
class GrpcModelSessionWrapperTest {
    /**
     * This is a new directory for each test, and withServer writes config.json into it before
     * launching.
     */
    @TempDir
    lateinit var modelDir: File
    private val terminated = CountDownLatch(1)
    private val diagnostic = object : NativeServerDiagnosticCallback {
        override fun grpcChannelStateChanged(connectivityState: String) = Unit
        override val logsAttachment get() = Attachment("server.log", "")
        override fun connectionAddress(hostname: String, port: Int) = Unit
        override fun processTerminated(event: ProcessEvent) = terminated.countDown()
    }
    private val config = FullLineGenerationConfig(2, 3, 0.0, 0.0, Regex("\n"), Regex("\n"), useDynamicIterations = false)
    // Sequence sent: 0 1 2 1 2 1, so 1 is always followed by 2 and 2 by 1.
    private val context = PrefillIds(intArrayOf(0), null, null, null, intArrayOf(1, 2, 1, 2, 1))

    /**
     * Disposing the application forgets every service created during the test, so the next test
     * starts from new instances.
     */
    @AfterEach
    fun tearDown() = Application.dispose()

    private fun withServer(block: suspend (GrpcModelSessionWrapper) -> Unit) = runBlocking {
        // vocab_size 6 is the row length checked in the log distribution test, and n_ctx 77 is the
        // value getMaxContextSize must report.
        File(modelDir, "config.json").writeText("""{"n_head": 2, "n_embd": 8, "n_layer": 1, "vocab_size": 6, "n_ctx": 77}""")
        val wrapper = GrpcModelSessionWrapper(
            modelDir, File("stubs/nativeserver/native-server"), File("stubs/nativeserver/native-server.sig"),
            LocalModelDescriptor(LocalInferenceType.ONNX_NATIVE), ModelSchema("1", NativeSchema("1"), listOf("Python")),
            LocalInferenceParameters(3, 2, LocalInferenceParameters.CacheSettings(0.5f, 16, 4, 77)), diagnostic,
        ) {}
        // The wrapper is launched before the body runs, so the shutdown test's first check sees a
        // running process.
        wrapper.launch()
        block(wrapper)
    }

    /**
     * This returns the index of the largest entry; on a tie, maxBy keeps the first such index.
     */
    private fun DoubleArray.argmax() = indices.maxBy { this[it] }

    @Test
    fun `max context size is n_ctx of config json`() = withServer { assertEquals(77, it.getMaxContextSize()) }

    @Test
    fun `prefill follows the context and reports the shared prefix as cache hit`() = withServer {
        it.session(config) {
            // The sent sequence ends with 1, which is always followed by 2, so 2 must be the most
            // likely next id.
            assertEquals(2, prefillDistribution(context).distribution.argmax())
            val longer = prefillDistribution(PrefillIds(intArrayOf(0), null, null, null, intArrayOf(1, 2, 1, 2, 1, 2)))
            // Seven ids are sent, and the first six match the previous prefill, which the expected
            // (6, 1) reflects.
            assertEquals(FullLineCacheInfo(6, 1), longer.cacheInfo)
        }
    }

    @Test
    fun `log distribution has one row per beam in input order`() = withServer {
        val rows = it.session(config) {
            prefillDistribution(context)
            // Three beams end with ids 2, 3 and 4, and each row spans all 6 vocabulary ids.
            getLogDistribution(intArrayOf(2, 3, 4), intArrayOf(0, 0, 0))
        }
        assertEquals(listOf(6, 6, 6), rows.map { row -> row.size })
        // The first beam ends with 2, which the context always follows with 1.
        assertEquals(1, rows[0].argmax())
    }

    @Test
    fun `shutdown ends the server process`() = withServer {
        // The latch still at 1 shows the process had not ended before shutdown.
        assertEquals(1, terminated.count)
        it.shutdown()
        // The wait is bounded at 60 seconds, inside the class's 120-second timeout.
        assertTrue(terminated.await(60, TimeUnit.SECONDS))
    }
}
