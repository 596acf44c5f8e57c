/*
 * Adapts the model session interface to a remote gRPC inference service by turning token ids into
 * protobuf requests and the flat float tensors in responses into per-batch log-probability rows.
 * Prefill sends the combined meta-info ids and the file context as two separate blocks and also
 * reports cache hit and extension info. getLogDistribution then sends one token per batch entry.
 * Both calls go through the shared wrapper on the IO dispatcher and decode results with
 * lastLogProbs.
 */
package org.jetbrains.completion.full.line.local.generation.model.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.completion.full.line.local.generation.generation.FullLineCacheInfo
import org.jetbrains.completion.full.line.local.generation.generation.FullLineGenerationConfig
import org.jetbrains.completion.full.line.local.generation.model.ModelSessionWrapper
import org.jetbrains.completion.full.line.local.generation.model.ModelSessionWrapper.Session.PrefillIds
import org.jetbrains.completion.full.line.local.generation.model.ModelSessionWrapper.Session.PrefillResult
import org.jetbrains.completion.full.line.local.server.stubs.getRequest
import org.jetbrains.completion.full.line.local.server.stubs.inferenceSettings
import org.jetbrains.completion.full.line.local.server.stubs.ints
import org.jetbrains.completion.full.line.local.server.stubs.prefillBlock
import org.jetbrains.completion.full.line.local.server.stubs.prefillRequest

class GrpcModelSession(private val config: FullLineGenerationConfig, private val wrapper: GrpcModelSessionWrapper) :
    ModelSessionWrapper.Session {
    override suspend fun prefillDistribution(prefillIds: PrefillIds): PrefillResult {
        // The order is fixed: meta info first, then FIM, RAG and recent context. Any null part
        // adds nothing, so with only metaInfoIds present the block holds just those ids.
        val tempMetaInfoIds = prefillIds.metaInfoIds +
                (prefillIds.fimContext ?: intArrayOf()) +
                (prefillIds.ragContext ?: intArrayOf()) +
                (prefillIds.recentContext ?: intArrayOf())

        val request = prefillRequest {
            // Each request carries its own iteration count and beam size, taken from config.maxLen
            // and config.numBeams.
            settings = inferenceSettings {
                iterationsCount = config.maxLen
                beamSize = config.numBeams
            }
            // Each block is sent as a 1 x n int tensor. The metaInfo block is flagged constant and
            // the file context block is not.
            blocks.add(prefillBlock {
                name = "metaInfo"
                constant = true
                tensor = ints {
                    dims.addAll(listOf(1, tempMetaInfoIds.size))
                    data.addAll(tempMetaInfoIds.asIterable())
                }
            })
            blocks.add(prefillBlock {
                name = "context"
                constant = false
                tensor = ints {
                    dims.addAll(listOf(1, prefillIds.fileContext.size))
                    data.addAll(prefillIds.fileContext.asIterable())
                }
            })
        }

        // The remote call runs on Dispatchers.IO, and execution resumes in the caller's context
        // once it returns.
        val response = withContext(Dispatchers.IO) {
            wrapper.prefillDistribution(request)
        }

        val data = response.tensor.dataList
        val dims = response.tensor.dimsList

        // single() throws unless the response has a batch dimension of exactly 1.
        return PrefillResult(data.lastLogProbs(dims).single(), FullLineCacheInfo(response.cacheHit, response.cacheExtension))
    }

    override suspend fun getLogDistribution(data: IntArray, sortMask: IntArray): Array<DoubleArray> {
        val request = getRequest {
            batches = ints {
                // Each token id becomes its own batch entry with one step, so 3 ids give dims [3,
                // 1].
                dims.addAll(listOf(data.size, 1))
                this.data.addAll(data.asIterable())
            }
            this.sortMask.addAll(sortMask.asIterable())
        }
        val response = withContext(Dispatchers.IO) {
            wrapper.getLogDistribution(request)
        }

        val data = response.tensor.dataList
        val dims = response.tensor.dimsList

        return data.lastLogProbs(dims)
    }

    // Flat [bs, iterationsCount, maskSize] tensor; keeps only the last iteration's row for each batch entry.
    private fun List<Float>.lastLogProbs(dimsList: List<Int>): Array<DoubleArray> {
        // The index formula only holds if dims has at least three entries and data has
        // bs*iterationsCount*maskSize values. With bs=2, iterationsCount=3 and maskSize=4, row 1
        // reads the flat indices 20 to 23.
        val bs = dimsList[0]
        val iterationsCount = dimsList[1]
        val maskSize = dimsList[2]

        return Array(bs) { i ->
            DoubleArray(maskSize) { j ->
                this[i * iterationsCount * maskSize + (iterationsCount - 1) * maskSize + j].toDouble()
            }
        }
    }
}
