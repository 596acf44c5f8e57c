// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.lang

import java.util.concurrent.ConcurrentHashMap

/**
 * A language, equal to any other language with the same id. A file extension tied to a language
 * with [associate] makes files with that extension files of that language.
 */
open class Language(val id: String) {
    /**
     * Equal by id here; the platform allows only one Language instance per id, so it compares them
     * by identity.
     */
    override fun equals(other: Any?): Boolean = other is Language && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = id

    companion object {
        private val byExtension = ConcurrentHashMap<String, Language>()

        /** Ties files with [extension] (without the dot, e.g. "kt") to [language]. */
        fun associate(extension: String, language: Language) {
            byExtension[extension] = language
        }

        fun findByExtension(extension: String): Language? = byExtension[extension]
    }
}
