/*
 * XML binding for a models root with an optional version attribute and a ModelSchema list. Each
 * entry is written as a model element with no wrapping tag.
 */
package org.jetbrains.completion.full.line.local

import com.intellij.util.xmlb.annotations.Attribute
import com.intellij.util.xmlb.annotations.Property
import com.intellij.util.xmlb.annotations.Tag
import com.intellij.util.xmlb.annotations.XCollection

@Tag("models")
data class LocalModelsSchema(
  @Attribute
  val version: Int? = null,
  @XCollection(propertyElementName = "model")
  @Property(surroundWithTag = false)
  val models: MutableList<ModelSchema> = mutableListOf()
)
