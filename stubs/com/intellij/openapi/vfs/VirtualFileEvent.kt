// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.vfs

/**
 * A change to [file], which is (or was) in the directory [parent].
 */
class VirtualFileEvent(val file: VirtualFile, val parent: VirtualFile?)
