// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.util.xmlb.annotations

/** The element name a class or property is written as. */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD)
annotation class Tag(val value: String = "")

/** The property is written as the element's text. */
@Target(AnnotationTarget.FIELD)
annotation class Text

/** The property is written as an attribute, named [value] or after the property. */
@Target(AnnotationTarget.FIELD)
annotation class Attribute(val value: String = "")

/** Whether the property is wrapped in an element of its own. */
@Target(AnnotationTarget.FIELD)
annotation class Property(val surroundWithTag: Boolean = true)

/** Each item of the collection is written as an element named [propertyElementName]. */
@Target(AnnotationTarget.FIELD)
annotation class XCollection(val propertyElementName: String = "")
