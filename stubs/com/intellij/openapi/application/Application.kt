// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager

/**
 * The application, holding the application-level services. dispose() disposes them and forgets
 * them all, so the next service() call creates a new instance (tests call it between tests).
 */
object Application : ComponentManager()
