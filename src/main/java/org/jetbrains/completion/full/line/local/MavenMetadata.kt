/*
 * XML binding for a metadata root holding Versioning content directly, with no extra wrapper tag.
 */
package org.jetbrains.completion.full.line.local

import com.intellij.util.xmlb.annotations.Property
import com.intellij.util.xmlb.annotations.Tag

@Tag("metadata")
data class MavenMetadata(
  @Property(surroundWithTag = false)
  val versioning: Versioning = Versioning()
)
