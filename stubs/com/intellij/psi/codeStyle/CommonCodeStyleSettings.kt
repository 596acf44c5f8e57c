// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.psi.codeStyle

class CommonCodeStyleSettings {
    class IndentOptions
}
