/*
 * Concrete DownloadManagerException subtype that holds only the cause it is given.
 */
package org.jetbrains.completion.full.line.local

class JarModelExtractException(cause: Throwable) : DownloadManagerException(cause)
