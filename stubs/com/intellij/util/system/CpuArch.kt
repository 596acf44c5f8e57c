// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.util.system

/**
 * The processor architecture, from the os.arch system property.
 */
enum class CpuArch {
    X86_64, ARM64, OTHER;

    companion object {
        val CURRENT: CpuArch = when (System.getProperty("os.arch")) {
            "x86_64", "amd64" -> X86_64
            "aarch64", "arm64" -> ARM64
            else -> OTHER
        }
    }
}
