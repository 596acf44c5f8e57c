/*
 * Base class for tests that use a temporary directory as the project root. Before each test the
 * "py" extension is tied to the language "Py", and after each test the project and then the
 * application are disposed. A small vocabulary tokenizer encodes by longest match. Helpers install
 * model settings, write files and get their PSI, record visited places in the editor history, and
 * run suspend test bodies blocking.
 */
package org.jetbrains.completion.full.line.local

import com.intellij.lang.Language
import com.intellij.openapi.application.Application
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.fileEditor.ex.IdeDocumentHistory
import com.intellij.openapi.fileEditor.impl.IdeDocumentHistoryImpl.PlaceInfo
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.readText
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.jetbrains.completion.full.line.language.ModelSettings
import org.jetbrains.completion.full.line.language.supporters.FullLineLanguageSupporter
import org.jetbrains.completion.full.line.language.supporters.PlainTextLanguageSupporter
import org.jetbrains.completion.full.line.local.tokenizer.VocabularyTokenizer
import org.jetbrains.completion.full.line.settings.FullLineSettings
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.io.TempDir

/** A stand-in project in a temporary directory whose ".py" files are plain text of [language]. */
abstract class ProjectTest {
    @TempDir
    lateinit var dir: Path
    /**
     * The project is created lazily on first use, after JUnit has filled in the temporary
     * directory; dispose creates it even when a test never used it.
     */
    val project by lazy { Project(dir) }
    val language = Language("Py")

    // One token a character, "return" for token healing, the FIM and the meta info separators.
    val tokenizer = VocabularyTokenizer(
        listOf("<s>", "<unk>", "return", "\u20bd", "\u20b5", "\u20a4", "₣", "\uD800\uDF3C") +
            "\n =./0123456789abcdefghijklmnopqrstuvwxyz".map { it.toString() },
        2,
    )

    @BeforeEach
    fun associate() = Language.associate("py", language)

    @AfterEach
    fun dispose() {
        project.dispose()
        Application.dispose()
    }

    /**
     * Passing false removes a FIM flag that an earlier install set.
     */
    fun install(settings: ModelSettings, fim: Boolean = false) {
        FullLineLanguageSupporter.install(language, PlainTextLanguageSupporter(), settings)
        FullLineSettings.getInstance().setFimModel(language, fim)
    }

    /**
     * Writes the text to disk before looking up the virtual file; the `!!` throws when the lookup
     * fails.
     */
    fun file(name: String, text: String): VirtualFile =
        dir.resolve(name).toFile().let { it.writeText(text); LocalFileSystem.getInstance().findFileByIoFile(it)!! }

    fun psi(file: VirtualFile): PsiFile = PsiManager.getInstance(project).findFile(file)!!

    /** Adds a visited place at [offset] of [file], [ageMs] old, to the editor history; returns its caret. */
    fun visit(file: VirtualFile, offset: Int, ageMs: Long): RangeMarker {
        // Builds a new document from the file's saved text and puts the caret in it; a later edit
        // to that document moves the caret, and the offset must lie within the text.
        val caret = Document(file.readText()).createRangeMarker(offset, offset)
        // Stamped ageMs before now, so a larger age makes an older place.
        IdeDocumentHistory.getInstance(project).backPlaces += PlaceInfo(file, caret, System.currentTimeMillis() - ageMs)
        return caret
    }

    fun decode(ids: IntArray): String = tokenizer.decode(ids)

    fun test(block: suspend CoroutineScope.() -> Unit) = runBlocking(block = block)
}
