/*
 * XML binding for a bpe element whose text is the path, empty by default.
 */
package org.jetbrains.completion.full.line.local

import com.intellij.util.xmlb.annotations.Tag
import com.intellij.util.xmlb.annotations.Text

@Tag("bpe")
data class BPESchema(
  @Text
  val path: String = ""
)
