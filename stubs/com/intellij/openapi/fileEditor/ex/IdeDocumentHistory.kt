// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.fileEditor.ex

import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.impl.IdeDocumentHistoryImpl
import com.intellij.openapi.fileEditor.impl.IdeDocumentHistoryImpl.PlaceInfo
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The places visited and changed in a project's editors. The IDE fills these lists; here whoever
 * plays the IDE adds places to them.
 */
open class IdeDocumentHistory {
    val backPlaces: MutableList<PlaceInfo> = CopyOnWriteArrayList()
    val forwardPlaces: MutableList<PlaceInfo> = CopyOnWriteArrayList()
    val changePlaces: MutableList<PlaceInfo> = CopyOnWriteArrayList()

    companion object {
        fun getInstance(project: Project): IdeDocumentHistory = project.service<IdeDocumentHistoryImpl>()
    }
}
