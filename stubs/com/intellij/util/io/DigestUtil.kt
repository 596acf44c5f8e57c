// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.util.io

import java.security.MessageDigest

object DigestUtil {
    fun sha256(): MessageDigest = MessageDigest.getInstance("SHA-256")
}
