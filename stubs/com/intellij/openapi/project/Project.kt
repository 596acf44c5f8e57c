// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager
import java.nio.file.Path

/**
 * A project over the directory [baseDir], holding the project-level services. dispose() disposes
 * them.
 */
class Project(baseDir: Path) : ComponentManager() {
    val baseDir: Path = baseDir.toAbsolutePath().normalize()

    /**
     * Never null here; the platform gives null for the default project.
     */
    val basePath: String?
        get() = baseDir.toString()
}
