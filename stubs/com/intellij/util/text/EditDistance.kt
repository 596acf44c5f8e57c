// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.util.text

import info.debatty.java.stringsimilarity.OptimalStringAlignment

object EditDistance {
    /**
     * The optimal string alignment distance: the fewest insertions, deletions, substitutions and
     * swaps of adjacent characters that turn one string into the other. [maxDistance] only lets
     * the platform stop early; the whole distance is returned here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun optimalAlignment(str1: CharSequence, str2: CharSequence, caseSensitive: Boolean, maxDistance: Int): Int {
        val first = if (caseSensitive) str1.toString() else str1.toString().lowercase()
        val second = if (caseSensitive) str2.toString() else str2.toString().lowercase()
        return OptimalStringAlignment().distance(first, second).toInt()
    }
}
