// The start: plays the IDE's part for one completion. It opens a project, installs the model for
// the file's language, builds the completion input for the caret, launches the (stand-in) native
// server, prefills it with the input and asks it for the next tokens.
// Arguments: [project dir] [file in it] [caret offset].
package example

import com.intellij.lang.Language
import com.intellij.openapi.application.Application
import com.intellij.openapi.diagnostic.Attachment
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.ex.IdeDocumentHistory
import com.intellij.openapi.fileEditor.impl.IdeDocumentHistoryImpl.PlaceInfo
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiManager
import java.io.File
import java.nio.file.Path
import kotlin.math.exp
import kotlinx.coroutines.runBlocking
import org.jetbrains.completion.full.line.LocalInferenceParameters
import org.jetbrains.completion.full.line.LocalInferenceType
import org.jetbrains.completion.full.line.LocalModelDescriptor
import org.jetbrains.completion.full.line.language.FimSettings
import org.jetbrains.completion.full.line.language.ModelSettings
import org.jetbrains.completion.full.line.language.supporters.FullLineLanguageSupporter
import org.jetbrains.completion.full.line.language.supporters.PlainTextLanguageSupporter
import org.jetbrains.completion.full.line.local.ModelSchema
import org.jetbrains.completion.full.line.local.NativeSchema
import org.jetbrains.completion.full.line.local.generation.generation.FullLineGenerationConfig
import org.jetbrains.completion.full.line.local.generation.generation.FullLineInputBuilderConfig
import org.jetbrains.completion.full.line.local.generation.model.ModelSessionWrapper.Session.PrefillIds
import org.jetbrains.completion.full.line.local.generation.model.remote.GrpcModelSessionWrapper
import org.jetbrains.completion.full.line.local.generation.model.remote.NativeServerDiagnosticCallback
import org.jetbrains.completion.full.line.local.generation.search.BeamSearchInfo
import org.jetbrains.completion.full.line.local.generation.search.BeamSearchNode
import org.jetbrains.completion.full.line.local.generation.search.TextBeamSearchRenderer
import org.jetbrains.completion.full.line.local.suggest.collector.FullLineCompletionInputBuilder
import org.jetbrains.completion.full.line.local.tokenizer.TokenizationContext
import org.jetbrains.completion.full.line.projectFilePath
import org.jetbrains.completion.full.line.settings.FullLineSettings

fun main(args: Array<String>) = runBlocking {
    val project = Project(Path.of(args.getOrElse(0) { "example/project" }))
    // Resolves the relative file path against the project's base directory; the `!!` throws a
    // NullPointerException when no virtual file is found there.
    val file = LocalFileSystem.getInstance().findFileByIoFile(project.baseDir.resolve(args.getOrElse(1) { "geometry/shapes.py" }).toFile())!!
    // A third argument that is not a number throws NumberFormatException from toInt.
    val offset = args.getOrNull(2)?.toInt() ?: 454

    // The model for the file's language: FIM, similar-files and recent-places context on.
    val language = Language("Python")
    // Ties the file's extension to the language so its PSI file gets that language; `extension!!`
    // throws for a file without an extension.
    Language.associate(file.extension!!, language)
    // The plain-text supporter passes the file text unchanged to the model, and FimSettings moves
    // the suffix start one line end past the caret's line.
    FullLineLanguageSupporter.install(language, PlainTextLanguageSupporter(), ModelSettings(ragEnabled = true, fimSettings = FimSettings(nLinesToSkip = 1)))
    // Puts the language in the FIM set, so it is treated as a fill-in-the-middle model.
    FullLineSettings.getInstance().setFimModel(language, true)

    // The editor: the file and two others of its directory open, a place visited in each other one.
    val psiManager = PsiManager.getInstance(project)
    val psiFile = psiManager.findFile(file)!!
    // Takes up to two sibling files with the same extension; a directory with fewer gives fewer
    // places.
    val others = file.parent.children.filter { it != file && it.extension == file.extension }.take(2)
    // The index gives the place's age: the first other file is stamped 1000 ms ago and the second
    // 2000 ms ago, so the first is the newer place.
    for ((age, other) in others.withIndex()) {
        FileEditorManager.getInstance(project).openFile(other)
        val document = psiManager.findFile(other)!!.fileDocument
        val caret = document.getLineStartOffset(document.lineCount / 2)
        IdeDocumentHistory.getInstance(project).backPlaces +=
            PlaceInfo(other, document.createRangeMarker(caret, caret), System.currentTimeMillis() - 1000L * (age + 1))
    }
    // The completed file is opened last, after the other two.
    FileEditorManager.getInstance(project).openFile(file)

    val modelDir = File("example/model")
    val tokenization = TokenizationContext.load(File(modelDir, "vocabulary.json"))
    val tokenizer = tokenization.tokenizer
    // Ignores channel state changes, attaches an empty server log and prints the address the
    // server reports.
    val diagnostic = object : NativeServerDiagnosticCallback {
        override fun grpcChannelStateChanged(connectivityState: String) = Unit
        override val logsAttachment: Attachment get() = Attachment("server.log", "")
        override fun connectionAddress(hostname: String, port: Int) = println("Native server at $hostname:$port")
    }
    // Beam size 5 and 16 iterations; the cache settings are cacheRatio 0.5, minCached 16,
    // maxMissing 4 and maxModelCtx 1024.
    val wrapper = GrpcModelSessionWrapper(
        modelDir,
        File("stubs/nativeserver/native-server"),
        File("stubs/nativeserver/native-server.sig"),
        LocalModelDescriptor(LocalInferenceType.ONNX_NATIVE),
        ModelSchema(version = "1", native = NativeSchema("1"), languages = listOf(language.id)),
        LocalInferenceParameters(5, 16, LocalInferenceParameters.CacheSettings(0.5f, 16, 4, 1024)),
        diagnostic,
        onStartupTimeLimit = { println("The native server did not start in time") },
    )
    wrapper.launch()
    // Asked of the server after launch, and passed below to the input builder as its budget.
    val maxContextSize = wrapper.getMaxContextSize()
    println("Max context size: $maxContextSize")

    val input = FullLineCompletionInputBuilder(tokenization)
        .build(psiFile, language, offset, FullLineInputBuilderConfig(psiFile.projectFilePath()), maxContextSize)
    // Decoding drops the special ids, including the leading BOS id, and newlines are escaped so
    // that each part prints on one line.
    fun show(name: String, ids: IntArray) = println("$name (${ids.size} ids): ${tokenizer.decode(ids).escaped()}")
    println("Completion input at offset $offset of ${psiFile.projectFilePath()}:")
    show("meta info", input.metaInfo)
    show("FIM", input.fimContext)
    show("similar files", input.ragContext)
    show("recent places", input.recentContext)
    show("file", input.fileContext)
    println("healed suffix: '${input.suffix}', FIM prefix border: ${input.fimPrefixBorder}")
    println("FIM features: ${input.fimFeatures}")
    // The lines are emptied in a copy so the printed features don't dump every retrieved line;
    // their count is printed instead, and "null" when there are no similar-files features.
    println("similar files features: ${input.ragFeatures?.copy(lines = emptyList())}, ${input.ragFeatures?.lines?.size} lines, cache similarity ${input.ragCacheSimilarity}, ${input.ragComputationTime} ms")
    println("recent places features: ${input.recentContextFeatures}, ${input.recentContextComputationTime} ms")

    // Length normalization is off (base and power 0), and a newline both stashes and terminates a
    // hypothesis.
    val config = FullLineGenerationConfig(
        maxLen = 2, numBeams = 5, lenNormBase = 0.0, lenNormPow = 0.0,
        stashRegex = Regex("\n"), terminateRegex = Regex("\n"), useDynamicIterations = false,
    )
    val graph = wrapper.session(config) {
        // The five context parts are passed in the same order as the input's fields.
        val prefill = prefillDistribution(PrefillIds(input.metaInfo, input.fimContext, input.ragContext, input.recentContext, input.fileContext))
        println("Prefill: cache hit ${prefill.cacheInfo.cacheHit}, extension ${prefill.cacheInfo.cacheExtension}")
        // The values are used as log-probabilities: exp turns them into the printed p.
        val top = prefill.distribution.topIds(5)
        println("Five likeliest next tokens:")
        for (id in top) println("  '${tokenizer.decode(intArrayOf(id)).escaped()}' p=${"%.4f".format(exp(prefill.distribution[id]))}")
        // Yields one row for each of the five chosen tokens, each row a distribution over the
        // vocabulary.
        val next = getLogDistribution(top, IntArray(top.size))
        println("Log distribution after them: ${next.size} rows of ${next.first().size}")
        // Each first token becomes a step-0 node, and its two likeliest continuations become
        // step-1 children.
        top.mapIndexed { beam, id ->
            val text = tokenizer.decode(intArrayOf(id))
            val score = prefill.distribution[id]
            val children = next[beam].topIds(2).map { childId ->
                val childText = tokenizer.decode(intArrayOf(childId))
                println("  '${text.escaped()}' -> '${childText.escaped()}' logp=${"%.4f".format(next[beam][childId])}")
                // The child's score adds the log-probabilities, for example -0.5 + -1.2 = -1.7,
                // while curProb is exp of the child's own value only; fullText starts with the
                // healed suffix.
                BeamSearchNode(1, childText, score + next[beam][childId], exp(next[beam][childId]), emptyList(), input.suffix + text + childText)
            }
            BeamSearchNode(0, text, score, exp(score), children, input.suffix + text)
        }
    }
    // Five parents with two children each give ten step-1 leaves.
    val leaves = graph.flatMap { it.children }
    // The three best-scoring leaves become the stashed hypotheses.
    val stashed = leaves.sortedByDescending { it.score }.take(3).map { BeamSearchInfo.StashedHypothesis(it.fullText, it.score) }
    // The renderer gets the nodes of both steps in one flat list.
    print(TextBeamSearchRenderer().render(BeamSearchInfo(input.suffix, stashed, graph + leaves)))

    // The server is shut down first, then the project, then the application.
    wrapper.shutdown()
    project.dispose()
    Application.dispose()
}

private fun String.escaped() = replace("\n", "\\n")

/**
 * Sorts every index by its value, highest first, and keeps n of them; the stable sort keeps ties
 * in index order, and an n larger than the array returns all indices.
 */
private fun DoubleArray.topIds(n: Int): IntArray = indices.sortedByDescending { this[it] }.take(n).toIntArray()
