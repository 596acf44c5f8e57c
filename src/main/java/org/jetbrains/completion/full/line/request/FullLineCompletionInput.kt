package org.jetbrains.completion.full.line.request

import org.jetbrains.completion.full.line.FimFeatures
import org.jetbrains.completion.full.line.RagFeatures
import org.jetbrains.completion.full.line.RecentContextFeatures

/**
 * The ids fed to the model, in prefill order, with the features of each context part.
 */
class FullLineCompletionInput(
    val metaInfo: IntArray,
    val fimContext: IntArray = intArrayOf(),
    val ragContext: IntArray = intArrayOf(),
    val recentContext: IntArray = intArrayOf(),
    val fileContext: IntArray,
    val suffix: String,
    val ragFeatures: RagFeatures? = null,
    val ragCacheSimilarity: Double? = null,
    val ragComputationTime: Long? = null,
    val recentContextComputationTime: Long? = null,
    val recentContextFeatures: RecentContextFeatures? = null,
    val fimPrefixBorder: Int = 0,
    val fimFeatures: FimFeatures? = null,
)
