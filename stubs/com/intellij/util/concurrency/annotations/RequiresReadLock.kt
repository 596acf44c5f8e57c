// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.util.concurrency.annotations

/** The function must run under a read lock, e.g. inside readAction. */
annotation class RequiresReadLock
