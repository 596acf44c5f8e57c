package org.jetbrains.completion.full.line.local.generation

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.jetbrains.completion.full.line.FileType.Nearest
import org.jetbrains.completion.full.line.RagFeatures
import org.jetbrains.completion.full.line.language.ModelSettings
import org.jetbrains.completion.full.line.language.RAGSettings
import org.jetbrains.completion.full.line.local.ProjectTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SimilarContextRetrieverTest : ProjectTest() {
    // A chunk is one line, without path or continuation; a threshold above 1 recomputes every time.
    private val lines = RAGSettings(
        minContextSize = 1, chunkSize = 1, chunkStride = 1, chunkContinuationSize = 0,
        addFilePaths = false, cacheSimilarityThreshold = 2.0,
    )
    private lateinit var completed: PsiFile
    /**
     * A getter, so every use asks the project for its service.
     */
    private val retriever get() = SimilarContextRetriever.getInstance(project)

    private fun install(rag: RAGSettings) = install(ModelSettings(ragEnabled = true, ragSettings = rag))

    /** The completed a.py and the returned b.py holding [text]. */
    private fun files(text: String, rag: RAGSettings = lines): VirtualFile {
        install(rag)
        completed = psi(file("a.py", "q\n"))
        return file("b.py", text)
    }

    // By lines the context compared is its last line: {a, b, c} here.
    private suspend fun similar(context: String = "q\nabc") =
        retriever.getSimilarContextIds(completed, language, tokenizer, tokenizer.encode(context))

    @Test
    fun `chunks a file by tokens or by lines, each after its path and before its continuation`() = test {
        val byTokens = RAGSettings(
            chunkByTokens = true, chunkSize = 4, chunkStride = 3, chunkContinuationSize = 2,
            chunksFilterThreshold = -1.0, maxChunksNumber = 9,
        )
        // By lines: chunks of two lines at stride one, one continuation line, and the last chunk
        // dropped.
        val byLines = byTokens.copy(chunkByTokens = false, chunkSize = 2, chunkStride = 1, chunkContinuationSize = 1, dropLastChunk = true)
        val b = files("ab\ncd\nef\n", byTokens)
        // With nothing to compare all score 0, so the chunks keep the file's order.
        suspend fun chunks(rag: RAGSettings) =
            decode(retriever.computeSimilarContext(rag, completed, tokenizer, emptySet(), listOf(tokenizer.encode("\n").last())).ids)
        // The 9 text ids are cut at 0, 3 and 6: "ab\nc" plus "d\n", "cd\ne" plus "f\n", then
        // "ef\n" with nothing left to continue.
        assertEquals("b.py\nab\ncd\n" + "b.py\ncd\nef\n" + "b.py\nef\n", chunks(byTokens))
        // Chunks are cached per file, so the cache must be dropped before b.py is chunked with
        // other settings.
        retriever.dropChunksCache(b)
        assertEquals("b.py\nab\ncd\nef\n" + "b.py\ncd\nef\n", chunks(byLines))
    }

    @Test
    fun `keeps the chunks scoring above the threshold, best first, within the size budget`() = test {
        val rag = lines.copy(chunksFilterThreshold = 0.45)
        // Against {a, b, c}: "abc\n" 3/4, "ab\n" 2/4, "abd\n" 2/5, "xyz\n" 0.
        files("abc\nabd\nxyz\nab\n", rag)
        val result = similar()
        // "abd\n" at 0.4 and "xyz\n" at 0 fall below 0.45; the order is by score, not by place in
        // the file.
        assertEquals("abc\nab\n", decode(result.ids))
        // 7 ids in all: 4 for "abc\n" and 3 for "ab\n".
        assertEquals(RagFeatures(7, 2, Nearest, 0.75, Nearest, 0.5, listOf("abc\n", "ab\n")), result.features)
        install(rag.copy(ragMaxSize = 6)) // the second chunk would overflow it
        assertEquals("abc\n", decode(similar().ids))
        install(rag.copy(ragMaxSize = 3)) // the first chunk alone is too big
        // A chunk too big is skipped without stopping, so the smaller "ab\n" still fits in 3.
        assertEquals("ab\n", decode(similar().ids))
    }

    @Test
    fun `reuses the cached ids while the context stays similar to the one they were computed for`() = test {
        // Similarity to the cached context above 0.5 reuses its ids.
        files("abc\nxyz\n", lines.copy(cacheSimilarityThreshold = 0.5))
        fun assertResult(text: String, cacheSimilarity: Double, result: SimilarContextRetriever.SimilarContextRetrieverResult) =
            assertEquals(text to cacheSimilarity, decode(result.ids) to result.cacheSimilarity)
        // Nothing is cached yet, so the reported similarity is 0.0.
        assertResult("abc\n", 0.0, similar())
        // {a, b, c, x} against the cached {a, b, c}: 3/4. Computed anew, "xyz\n" would score 1/7 and join.
        assertResult("abc\n", 0.75, similar("q\nabcx"))
        launch { cancel(); similar("q\nxyz") }.join() // cancelled midway, it leaves the cache as it was
        // {x, y, z} shares nothing with the cached {a, b, c}, so the ids are computed anew.
        assertResult("xyz\n", 0.0, similar("q\nxyz"))
    }

    @Test
    fun `a file changed on disk loses its cached chunks`() = test {
        val b = files("abc\n")
        assertEquals("abc\n", decode(similar().ids))
        val document = psi(b).fileDocument
        // An edit to the unsaved document alone leaves the cached chunks in place.
        document.insertString(0, "ab\n")
        assertEquals("abc\n", decode(similar().ids)) // still the cached chunks
        // Writing the text to the file is what drops its cached chunks.
        b.setText(document.text)
        // "abc\n" at 3/4 still comes before the new "ab\n" at 2/4.
        assertEquals("abc\nab\n", decode(similar().ids))
    }
}
