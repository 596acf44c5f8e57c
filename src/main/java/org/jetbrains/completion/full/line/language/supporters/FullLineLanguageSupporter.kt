/*
 * Keeps a process-wide registry from each language to its supporter and model settings. install
 * writes a Holder, and the lookups read it back: the plain ones return null when the language is
 * missing, and the OrThrow ones throw IllegalStateException instead. A supporter's formatter turns
 * a file range into the text the model sees. The plain-text supporter returns the document's text
 * as it is, with "\n" as the only end-of-line marker.
 */
package org.jetbrains.completion.full.line.language.supporters

import com.intellij.lang.Language
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile
import java.util.concurrent.ConcurrentHashMap
import org.jetbrains.completion.full.line.language.CodeFormatter
import org.jetbrains.completion.full.line.language.ModelSettings

interface FullLineLanguageSupporter {
    val formatter: CodeFormatter

    /**
     * The model settings are null while no model is installed for the language.
     */
    class Holder(val supporter: FullLineLanguageSupporter, val modelSettings: ModelSettings?)

    companion object {
        /**
         * A concurrent map shared by all callers, so installs and lookups can run from different
         * threads.
         */
        private val holders = ConcurrentHashMap<Language, Holder>()

        fun install(language: Language, supporter: FullLineLanguageSupporter, modelSettings: ModelSettings?) {
            // A second install for the same language replaces the first holder.
            holders[language] = Holder(supporter, modelSettings)
        }

        fun getInstance(language: Language): FullLineLanguageSupporter? = holders[language]?.supporter

        fun getHolderOrThrow(language: Language): Holder =
            holders[language] ?: throw IllegalStateException("No supporter for language ${language.id}")

        /**
         * Returns null both when the language has no holder and when it was installed with null
         * settings.
         */
        fun modelSettingsFor(language: Language): ModelSettings? = holders[language]?.modelSettings

        /**
         * Throws in both of the cases where modelSettingsFor returns null.
         */
        fun modelSettingsForOrThrow(language: Language): ModelSettings =
            modelSettingsFor(language) ?: throw IllegalStateException("No model installed for language ${language.id}")
    }
}

/**
 * Feeds the file's text as it is, one line per line end.
 */
class PlainTextLanguageSupporter : FullLineLanguageSupporter {
    override val formatter: CodeFormatter = object : CodeFormatter {
        override val endOfLineMarkers: List<String> = listOf("\n")

        override fun format(file: PsiFile, range: TextRange): String = file.fileDocument.getText(range)
    }
}
