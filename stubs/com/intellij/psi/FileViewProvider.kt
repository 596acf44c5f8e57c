// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.psi

import com.intellij.openapi.vfs.VirtualFile

class FileViewProvider(val virtualFile: VirtualFile)
