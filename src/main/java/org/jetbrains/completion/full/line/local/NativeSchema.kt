package org.jetbrains.completion.full.line.local

import com.intellij.util.xmlb.annotations.Attribute
import com.intellij.util.xmlb.annotations.Tag

/**
 * Written as a native element whose version attribute names the native server's version.
 */
@Tag("native")
data class NativeSchema(
  @Attribute
  val version: String = ""
)
