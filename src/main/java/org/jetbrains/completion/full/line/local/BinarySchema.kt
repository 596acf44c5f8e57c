/*
 * XML binding for a binary element whose text is the path, empty by default.
 */
package org.jetbrains.completion.full.line.local

import com.intellij.util.xmlb.annotations.Tag
import com.intellij.util.xmlb.annotations.Text

@Tag("binary")
data class BinarySchema(
  @Text
  val path: String = ""
)
