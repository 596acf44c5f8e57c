// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.util

import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.TextRange

object DocumentUtil {
    /** True when [line] holds nothing but whitespace. */
    fun isLineEmpty(document: Document, line: Int): Boolean =
        document.getText(TextRange(document.getLineStartOffset(line), document.getLineEndOffset(line))).isBlank()
}
