// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.execution.process

import com.intellij.openapi.util.Key

object ProcessOutputTypes {
    val STDOUT = Key<Any>("stdout")
    val STDERR = Key<Any>("stderr")
}
