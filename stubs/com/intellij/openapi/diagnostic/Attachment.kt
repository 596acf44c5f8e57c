// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.diagnostic

/**
 * A named text added to an error report.
 */
class Attachment(val path: String, val content: String) {
    val displayText: String
        get() = content
}
