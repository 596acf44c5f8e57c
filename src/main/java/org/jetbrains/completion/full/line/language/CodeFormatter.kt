package org.jetbrains.completion.full.line.language

import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiFile

/**
 * Gives the text of a file range as the model sees it.
 */
interface CodeFormatter {
    /**
     * Strings that end a line in formatted text; plain text uses only "\n".
     */
    val endOfLineMarkers: List<String>

    fun format(file: PsiFile, range: TextRange): String
}
