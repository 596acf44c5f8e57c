// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.fileEditor.impl

import com.intellij.openapi.editor.RangeMarker
import com.intellij.openapi.fileEditor.ex.IdeDocumentHistory
import com.intellij.openapi.vfs.VirtualFile

class IdeDocumentHistoryImpl : IdeDocumentHistory() {
    /** A caret place in [file] at [timeStamp] (milliseconds since the epoch). */
    class PlaceInfo(val file: VirtualFile, val caretPosition: RangeMarker?, val timeStamp: Long)
}
