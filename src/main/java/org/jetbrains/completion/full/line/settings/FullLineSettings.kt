/*
 * An application service that keeps the set of languages flagged as fill-in-the-middle;
 * setFimModel adds or removes a language, and isFimModel checks whether it is in the set.
 */
package org.jetbrains.completion.full.line.settings

import com.intellij.lang.Language
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

/**
 * Holds the languages whose installed model is a fill-in-the-middle model.
 */
@Service
class FullLineSettings {
    private val fimLanguages = mutableSetOf<Language>()

    fun isFimModel(language: Language): Boolean = language in fimLanguages

    fun setFimModel(language: Language, isFim: Boolean) {
        // Setting true twice keeps a single entry, and clearing a language that is absent does
        // nothing.
        if (isFim) fimLanguages += language else fimLanguages -= language
    }

    companion object {
        fun getInstance(): FullLineSettings = service()
    }
}
