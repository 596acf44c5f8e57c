/*
 * Wraps IntelliJ code-style indent options into a single immutable data value.
 */
package org.jetbrains.completion.full.line.local.generation.generation

import com.intellij.psi.codeStyle.CommonCodeStyleSettings

data class FullLinePostprocessingConfig(
    val indentOptions: CommonCodeStyleSettings.IndentOptions
)
