/*
 * Declares how a model runtime is started, stopped and queried through sessions built per
 * generation config, which prefill context ids into a first distribution and then score further
 * tokens.
 */
package org.jetbrains.completion.full.line.local.generation.model

import org.jetbrains.completion.full.line.local.generation.generation.FullLineCacheInfo
import org.jetbrains.completion.full.line.local.generation.generation.FullLineGenerationConfig

/**
 * Interface for model session wrappers.
 */
interface ModelSessionWrapper {
    suspend fun launch()
    fun shutdown()

    suspend fun getMaxContextSize(): Int

    fun createNewSession(config: FullLineGenerationConfig): Session

    /**
     * Builds a fresh session with createNewSession and runs the block with it as receiver,
     * returning the block's result.
     */
    suspend fun <T> session(config: FullLineGenerationConfig, block: suspend Session.() -> T): T =
        createNewSession(config).block()

    interface Session {
        // Groups the token ids for a prefill; metaInfoIds and fileContext are required, while the
        // other contexts may be null.
        class PrefillIds(
            val metaInfoIds: IntArray,
            val fimContext: IntArray?,
            val ragContext: IntArray?,
            val recentContext: IntArray?,
            val fileContext: IntArray,
        )

        class PrefillResult(
            val distribution: DoubleArray,
            val cacheInfo: FullLineCacheInfo,
        )

        suspend fun prefillDistribution(prefillIds: PrefillIds): PrefillResult

        suspend fun getLogDistribution(data: IntArray, sortMask: IntArray): Array<DoubleArray>
    }
}
