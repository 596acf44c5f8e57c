/*
 * Sealed RuntimeException base whose only constructor argument is the wrapped cause.
 */
package org.jetbrains.completion.full.line.local

sealed class DownloadManagerException(cause: Throwable) : RuntimeException(cause)
