// Stand-in for the native inference server. The real server is a separate native program that
// is not available here; this JVM process speaks the same gRPC protocol and answers from its
// input: each next-token distribution is the log of add-one smoothed bigram counts of the
// sequence so far.
package nativeserver

import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import java.io.File
import java.net.InetSocketAddress
import kotlin.math.ln
import org.jetbrains.completion.full.line.local.generation.model.ModelConfig
import org.jetbrains.completion.full.line.local.server.stubs.OnnxNative
import org.jetbrains.completion.full.line.local.server.stubs.floats
import org.jetbrains.completion.full.line.local.server.stubs.getResponse
import org.jetbrains.completion.full.line.local.server.stubs.modelSettings
import org.jetbrains.completion.full.line.local.server.stubs.native_inferenceGrpcKt
import org.jetbrains.completion.full.line.local.server.stubs.prefillResponse

internal class NativeInferenceServer(
    private val modelDir: File,
    private val modelType: OnnxNative.model_type,
    private val config: ModelConfig,
) : native_inferenceGrpcKt.native_inferenceCoroutineImplBase() {
    private val lock = Any()
    private var lastPrefill: List<Int> = emptyList()
    private var beams: List<List<Int>> = emptyList()

    override suspend fun getModelSettings(request: OnnxNative.empty): OnnxNative.model_settings = modelSettings {
        name = modelDir.name
        type = modelType
        vocabularySize = config.vocabSize
        maxContextSize = config.maxSeqLen
        numberOfLayers = config.numLayer
        numberOfHeads = config.numAttentionHeads
        embdSize = config.hiddenSize
    }

    override suspend fun prefill(request: OnnxNative.prefill_request): OnnxNative.prefill_response {
        val sequence = request.blocksList.flatMap { it.tensor.dataList }
        val hit = synchronized(lock) {
            val common = sequence.zip(lastPrefill).takeWhile { (a, b) -> a == b }.size
            lastPrefill = sequence
            beams = listOf(sequence)
            common
        }
        return prefillResponse {
            tensor = distributions(listOf(sequence))
            cacheHit = hit
            cacheExtension = sequence.size - hit
        }
    }

    override suspend fun getLogProbs(request: OnnxNative.get_request): OnnxNative.get_response {
        val ids = request.batches.dataList
        val newBeams = synchronized(lock) {
            val old = beams
            ids.indices.map { i -> old[request.getSortMask(i)] + ids[i] }.also { beams = it }
        }
        return getResponse { tensor = distributions(newBeams) }
    }

    override suspend fun terminate(request: OnnxNative.empty): OnnxNative.empty {
        synchronized(lock) { beams = emptyList() }
        return OnnxNative.empty.getDefaultInstance()
    }

    /** [bs, 1, vocab] tensor: per beam, logP(j) = ln((count(last -> j) + 1) / (count(last -> *) + vocab)). */
    private fun distributions(sequences: List<List<Int>>): OnnxNative.floats {
        val vocab = config.vocabSize
        return floats {
            dims.addAll(listOf(sequences.size, 1, vocab))
            for (seq in sequences) {
                val counts = IntArray(vocab)
                var total = 0
                val last = seq.lastOrNull()
                for (k in 0 until seq.size - 1) {
                    val next = seq[k + 1]
                    if (seq[k] == last && next in 0 until vocab) {
                        counts[next]++
                        total++
                    }
                }
                data.addAll(counts.map { ln((it + 1).toDouble() / (total + vocab)).toFloat() })
            }
        }
    }
}

fun main(args: Array<String>) {
    val options = args.toList().chunked(2).filter { it.size == 2 }.associate { (k, v) -> k to v }
    val modelDir = File(requireNotNull(options["--model"]) { "--model <dir> is required" })
    val type = when (options["--type"]) {
        "onnx" -> OnnxNative.model_type.ONNX
        "llama" -> OnnxNative.model_type.LLAMA
        else -> error("--type must be onnx or llama, got ${options["--type"]}")
    }
    val config = ModelConfig.fromFile(File(modelDir, "config.json"))
    val server = NettyServerBuilder.forAddress(InetSocketAddress("127.0.0.1", 0))
        .addService(NativeInferenceServer(modelDir, type, config))
        .build()
        .start()
    println("[CONTROL MESSAGE] PORT ${server.port}")
    System.out.flush()
    server.awaitTermination()
}
