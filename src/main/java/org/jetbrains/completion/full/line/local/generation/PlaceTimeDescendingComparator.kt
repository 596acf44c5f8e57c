/*
 * Orders PlaceInfo values by timeStamp, newest first, so sorting puts the latest place at index
 * zero.
 */
package org.jetbrains.completion.full.line.local.generation

import com.intellij.openapi.fileEditor.impl.IdeDocumentHistoryImpl.PlaceInfo

internal class PlaceTimeDescendingComparator : Comparator<PlaceInfo> {
    override fun compare(o1: PlaceInfo, o2: PlaceInfo): Int {
        return compareValues(o2.timeStamp, o1.timeStamp)
    }
}
