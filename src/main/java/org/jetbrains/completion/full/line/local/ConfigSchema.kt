/*
 * XML binding for a config element whose text is the path, empty by default.
 */
package org.jetbrains.completion.full.line.local

import com.intellij.util.xmlb.annotations.Tag
import com.intellij.util.xmlb.annotations.Text

@Tag("config")
data class ConfigSchema(
  @Text
  val path: String = ""
)
