/*
 * Turns a caret position in a PSI file into the token-id input for a local full-line completion
 * model. build formats the text before the offset under a read action, and for fill-in-the-middle
 * models also fetches a suffix. makeCompletionInput then encodes meta info and a token-healed
 * prefix, and smartContextComposition adds retrieved similar context, recent context and, for
 * fill-in-the-middle, a separator-wrapped suffix block. Every stage shares the tokenizer and
 * TokenHealing built from the one TokenizationContext, and cancellation is checked between stages.
 */
package org.jetbrains.completion.full.line.local.suggest.collector

import com.intellij.lang.Language
import com.intellij.openapi.application.readAction
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.checkCanceled
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile
import com.intellij.util.concurrency.annotations.RequiresReadLock
import java.io.File
import org.jetbrains.annotations.VisibleForTesting
import org.jetbrains.completion.full.line.FimFeatures
import org.jetbrains.completion.full.line.RagFeatures
import org.jetbrains.completion.full.line.RecentContextFeatures
import org.jetbrains.completion.full.line.language.supporters.FullLineLanguageSupporter
import org.jetbrains.completion.full.line.local.generation.RecentContextRetriever
import org.jetbrains.completion.full.line.local.generation.SimilarContextRetriever
import org.jetbrains.completion.full.line.local.generation.generation.FullLineInputBuilderConfig
import org.jetbrains.completion.full.line.local.tokenizer.TokenizationContext
import org.jetbrains.completion.full.line.request.FullLineCompletionInput
import org.jetbrains.completion.full.line.settings.FullLineSettings
import org.jetbrains.completion.full.line.tokenizer.Tokenizer

class FullLineCompletionInputBuilder(tokenizationContext: TokenizationContext) {
  companion object {
    internal val LOG = logger<FullLineCompletionInputBuilder>()
  }

  private val tokenizer = tokenizationContext.tokenizer
  /**
   * Built over the same trie as the tokenizer's context; makeCompletionInput uses it to roll back
   * an incomplete tail of the prefix before encoding.
   */
  private val tokenHealing = TokenHealing(tokenizationContext.trie)

  @Suppress("SpellCheckingInspection")
  private object FimSeparator {
    const val PREFIX = "\u20bd"
    const val MID = "\u20b5"
    const val SUFFIX = "\u20a4"
  }

  /**
   * notRollbackedContextIds are prepended unchanged, while contextForRollback goes through token
   * healing and is encoded afterwards.
   */
  class FullLineContext(
    val notRollbackedContextIds: IntArray,
    val contextForRollback: String
  )

  /**
   * Puts the whole formatted prefix into the rollback part, so the pre-encoded id array is always
   * empty and healing sees the full prefix; a fill-in-the-middle suffix is not used here.
   */
  private fun buildContext(currentFileContext: CurrentFileContext): FullLineContext {
    return FullLineContext(intArrayOf(), currentFileContext.prefix)
  }


  suspend fun build(
    file: PsiFile,
    language: Language,
    offset: Int,
    config: FullLineInputBuilderConfig,
    maxContextSize: Int
    ): FullLineCompletionInput {
    // Only formatting and suffix extraction need the read lock, which is released before
    // tokenization and retrieval.
    val currentFileContext = readAction {
      buildCurrentFileContext(file, language, offset)
    }
    // Lets a cancelled request stop before the comparatively costly encoding and context
    // retrieval.
    checkCanceled()
    val input = makeCompletionInput(buildContext(currentFileContext), config)
    return smartContextComposition(input, file, language, maxContextSize, currentFileContext)
  }

  /**
   * OnlyPrefix is used for non-fill-in-the-middle models; Fim keeps the raw suffix text, which is
   * tokenized and trimmed later against the token budget.
   */
  private sealed interface CurrentFileContext {
    val prefix: String

    data class OnlyPrefix(override val prefix: String) : CurrentFileContext

    data class Fim(
      override val prefix: String,
      val suffix: String,
      val features: FimFeatures?,
    ) : CurrentFileContext
  }

  @RequiresReadLock
  private fun buildCurrentFileContext(
    file: PsiFile,
    language: Language,
    offset: Int
  ): CurrentFileContext {

    val formatter = FullLineLanguageSupporter.getHolderOrThrow(language).supporter.formatter

    // Only the range from 0 to offset is formatted, and the same formatted text is passed on to
    // the suffix getter.
    val formattedStart = formatter.format(file, TextRange(0, offset))

    if (!FullLineSettings.getInstance().isFimModel(language)) {
      return CurrentFileContext.OnlyPrefix(formattedStart)
    }

    // This lookup throws when settings are absent, whereas smartContextComposition uses the
    // nullable lookup and falls back to zeros.
    val modelSettings = FullLineLanguageSupporter.modelSettingsForOrThrow(language)
    val nLinesToSkip = modelSettings.fimSettings.nLinesToSkip

    val fimSuffixGetterResult = fimSuffixGetter.get(formatter, file, formattedStart, offset, nLinesToSkip)

    return CurrentFileContext.Fim(formattedStart, fimSuffixGetterResult.suffix, fimSuffixGetterResult.features)
  }

  /**
   * Created on the first fill-in-the-middle request and reused by later builds on this instance.
   */
  private val fimSuffixGetter by lazy { FimSuffixGetter() }

  private suspend fun smartContextComposition(
    input: FullLineCompletionInput,
    file: PsiFile,
    language: Language,
    maxContextSize: Int,
    currentFileContext: CurrentFileContext,
  ): FullLineCompletionInput {
    checkCanceled()
    // The healed prefix ids are passed so the retriever can work relative to the current file
    // context.
    val ragContext = buildRagContext(file, language, input.fileContext)
    checkCanceled()
    val recentContext = buildRecentContext(file, language)
    checkCanceled()

    val fimContext = when (currentFileContext) {
      is CurrentFileContext.OnlyPrefix -> intArrayOf()

      is CurrentFileContext.Fim -> {
        val metaSize = input.metaInfo.size
        val prefixSize = input.fileContext.size
        val ragSize = ragContext.ids.size

        val modelSettings = FullLineLanguageSupporter.modelSettingsFor(language)
        val fimSettings = modelSettings?.fimSettings
        val minSuffixLength = fimSettings?.minSuffixLength ?: 0
        val maxSuffixFraction = fimSettings?.maxSuffixFraction ?: 0.0
        val maxIters = modelSettings?.numIterations ?: 0

        // Suffix gets a fraction of the remaining token budget; 3 tokens are reserved for the FIM separators
        val modelLimit = maxContextSize - maxIters
        // Example: maxContextSize 1024 and numIterations 24 give modelLimit 1000. With meta 10,
        // prefix 600 and RAG 200, 1000-810-3 = 187, and a fraction of 0.5 gives 93 after
        // truncation. A minSuffixLength of 32 keeps 93. When the prefix exhausts the budget the
        // product goes negative and minSuffixLength wins. Without settings, both are 0, so the
        // suffix is empty but the separators are still emitted.
        val leftForSuffix = maxOf(
          minSuffixLength,
          (maxSuffixFraction * (modelLimit - metaSize - prefixSize - ragSize - 3)).toInt()
        )

        // The order is prefix separator, suffix separator, suffix ids, mid separator, and the
        // first id of each encoding is dropped. take keeps the suffix tokens nearest the caret.
        buildList<Int> {
          addAll(tokenizer.encode(FimSeparator.PREFIX).drop(1))
          addAll(tokenizer.encode(FimSeparator.SUFFIX).drop(1))
          addAll(tokenizer.encode(currentFileContext.suffix).drop(1).take(leftForSuffix))
          addAll(tokenizer.encode(FimSeparator.MID).drop(1))
        }.toIntArray()
      }
    }

    // fimPrefixBorder is the size of the block in front of the other contexts, so it is 0 when
    // only a prefix exists.
    return FullLineCompletionInput(
      input.metaInfo,
      fimContext,
      ragContext.ids,
      recentContext.ids,
      input.fileContext,
      input.suffix,
      ragContext.features,
      ragContext.cacheSimilarity,
      ragComputationTime = ragContext.computationTime,
      recentContextComputationTime = recentContext.computationTime,
      recentContext.features,
      fimPrefixBorder = fimContext.size,
      fimFeatures = (currentFileContext as? CurrentFileContext.Fim)?.features,
    )
  }

  class RagContext(
    val ids: IntArray,
    val computationTime: Long?,
    val cacheSimilarity: Double?,
    val features: RagFeatures?,
  ) {
    companion object {
      val EMPTY = RagContext(intArrayOf(), null, null, null)
    }
  }

  class RecentContext(
    val ids: IntArray,
    val computationTime: Long?,
    val features: RecentContextFeatures?,
  ) {
    companion object {
      val EMPTY = RecentContext(intArrayOf(), null, null)
    }
  }

  /**
   * Returns EMPTY with null timings when the language is disabled or when retrieval throws, so
   * completion proceeds without this context.
   */
  private suspend fun buildRagContext(file: PsiFile, language: Language, contextIds: IntArray): RagContext {
    if (!SimilarContextRetriever.isEnabledFor(language)) {
      return RagContext.EMPTY
    } else {
      try {
        // Wall-clock milliseconds are measured around the retriever call only and reported as
        // ragComputationTime.
        val start = System.currentTimeMillis()
        val result = SimilarContextRetriever
          .getInstance(file.project)
          .getSimilarContextIds(file, language, tokenizer, contextIds)
        val ragTime = System.currentTimeMillis() - start
        LOG.debug("RAG context building took ${ragTime}ms")

        return RagContext(result.ids, ragTime, result.cacheSimilarity, result.features)
      } catch (e: Exception) {
        LOG.warn(e)
        return RagContext.EMPTY
      }
    }
  }

  /**
   * Same shape as buildRagContext: disabled languages and any thrown Exception yield EMPTY after a
   * warning.
   */
  private suspend fun buildRecentContext(file: PsiFile, language: Language): RecentContext {
    if (!RecentContextRetriever.isEnabledFor(language)) {
      return RecentContext.EMPTY
    } else {
      try {
        val start = System.currentTimeMillis()
        val result = RecentContextRetriever
          .getInstance(file.project)
          .getContextIds(file, language, tokenizer)
        val recentContextTime = System.currentTimeMillis() - start
        LOG.debug("Recent context building took ${recentContextTime}ms")
        return RecentContext(result.ids, recentContextTime, result.features)
      } catch (e: Exception) {
        LOG.warn(e)
        return RecentContext.EMPTY
      }
    }
  }

  @VisibleForTesting
  internal fun makeCompletionInput(context: FullLineContext, config: FullLineInputBuilderConfig): FullLineCompletionInput {
    val metaInfo = composeMetaInfo(config)
    // The meta string is encoded whole, with no token healing applied.
    val metaInfoIds = tokenizer.encode(metaInfo)
    // The rolled-back prefix text is encoded, and the split-off string becomes input.suffix, which
    // is separate from the fill-in-the-middle suffix.
    val (contextRolledBack, suffix) = tokenHealing.resolveIncompleteContext(context.contextForRollback)
    val rolledBackIds = tokenizer.encode(contextRolledBack)
    val combinedIds = context.notRollbackedContextIds + rolledBackIds

    return FullLineCompletionInput(
      metaInfoIds,
      fileContext = if (combinedIds.isNotEmpty()) combinedIds else intArrayOf(4),
      suffix = suffix,
    )
  }

  private fun composeMetaInfo(config: FullLineInputBuilderConfig): String {
    // With filename "src/Main.kt" and split symbols L and M, this yields ".kt" + L + "src/Main" +
    // M. A name without a dot keeps the whole path and gets just "." as its extension part.
    val file = File(config.filename)
    return "." + file.extension +
      config.languageSplitSymbol +
      file.path.substringBeforeLast(".") +
      config.metaInfoSplitSymbol
  }
}
