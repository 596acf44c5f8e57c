// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package org.jetbrains.annotations

/** The declaration is visible wider than it needs to be, for tests. */
annotation class VisibleForTesting
