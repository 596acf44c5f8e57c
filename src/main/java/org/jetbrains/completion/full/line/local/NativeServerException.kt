package org.jetbrains.completion.full.line.local

import com.intellij.openapi.diagnostic.Attachment

/**
 * A native server failure, with the diagnostics collected when it happened.
 */
class NativeServerException(cause: Throwable, val attachments: Array<Attachment>) : RuntimeException(cause)
