// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.components

/**
 * Marks a class as a service of the application (the default) or of each project.
 */
@Target(AnnotationTarget.CLASS)
annotation class Service(vararg val value: Level) {
    enum class Level { APP, PROJECT }
}
