package org.jetbrains.completion.full.line.local

import com.intellij.util.xmlb.annotations.Attribute
import com.intellij.util.xmlb.annotations.Property
import com.intellij.util.xmlb.annotations.Tag
import com.intellij.util.xmlb.annotations.XCollection

/**
 * A model element: its version, the native server it runs on (absent for a JVM model) and the
 * languages it completes, each a language element.
 */
@Tag("model")
data class ModelSchema(
  @Attribute
  val version: String = "",
  @Property(surroundWithTag = false)
  val native: NativeSchema? = null,
  @XCollection(propertyElementName = "language")
  private val languages: List<String> = emptyList()
) {
  /**
   * Every parameter has a default, so Kotlin generates the no-argument constructor that xmlb
   * deserialization uses; the list stays private behind this accessor.
   */
  fun languages(): List<String> = languages
}
