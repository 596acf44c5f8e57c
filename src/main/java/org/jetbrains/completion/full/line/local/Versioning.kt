package org.jetbrains.completion.full.line.local

import com.intellij.util.xmlb.annotations.Tag

/**
 * The versioning element of maven-metadata.xml; no field of it is read yet.
 */
@Tag("versioning")
class Versioning
