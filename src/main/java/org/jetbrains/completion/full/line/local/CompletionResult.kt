/*
 * Holds one completion's text and prefix, generation info, cache hit and extension counts and step
 * durations. It also carries optional RAG, recent-context and FIM features, with their timings and
 * sizes.
 */
package org.jetbrains.completion.full.line.local

import org.jetbrains.completion.full.line.FimFeatures
import org.jetbrains.completion.full.line.GenerationInfo
import org.jetbrains.completion.full.line.RagFeatures
import org.jetbrains.completion.full.line.RecentContextFeatures

data class CompletionResult(
  val text: String,
  val prefix: String,
  val info: GenerationInfo,
  val cacheHit: Int,
  val cacheExtension: Int,
  val stepDurations: List<Long>,
  val ragFeatures: RagFeatures?,
  val ragCacheSimilarity: Double?,
  val ragComputationTime: Long?,
  val recentContextComputationTime: Long?,
  val recentContextFeatures: RecentContextFeatures?,
  val fimContextSize: Int?,
  val fimFeatures: FimFeatures?,
)
