/*
 * Builds and throws a NativeServerException carrying four text attachments: versions, machine
 * specification, facts about the server file, and the logs attachment from the diagnostic
 * callback. Each throw also logs the attachments' text at info level. The Nothing return type lets
 * callers use it in expression positions such as elvis branches.
 */
package org.jetbrains.completion.full.line.local.services.helpers

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Attachment
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.util.io.DigestUtil
import com.intellij.util.system.CpuArch
import org.jetbrains.completion.full.line.local.ModelSchema
import org.jetbrains.completion.full.line.local.NativeServerException
import org.jetbrains.completion.full.line.local.generation.model.remote.NativeServerDiagnosticCallback
import java.io.File
import java.util.Base64

/**
 * Throws [NativeServerException] with diagnostic attachments about the native server
 */
class NativeServerExceptionFactory(
    private val serverPath: File,
    private val diagnosticsCallback: NativeServerDiagnosticCallback,
    private val schema: ModelSchema,
) {
    fun throwException(cause: Exception): Nothing {
        val attachments = getLogsAttachments()
        Logger.getInstance(NativeServerExceptionFactory::class.java)
            .info("Collected native server attachments:\n${attachments.joinToString("\n") { it.displayText }}")
        throw NativeServerException(cause, attachments)
    }

    private fun getLogsAttachments(): Array<Attachment> {
        return listOf(
            getVersionAttachment(),
            getMachineSpecificationAttachment(),
            getServerFileAttachment(serverPath),
            diagnosticsCallback.logsAttachment
        ).toTypedArray()
    }

    private fun getVersionAttachment(): Attachment {
        // When the schema has no native section, the attachment reads "nativeVersion=null".
        val version = schema.version
        val nativeSchema = schema.native
        return Attachment(
            "version.txt",
            """
      modelVersion=${version}
      nativeVersion=${nativeSchema?.version}
      language=${schema.languages().joinToString()}
    """.trimIndent()
        )
    }

    private fun getMachineSpecificationAttachment(): Attachment {
        return Attachment(
            "specification.txt",
            """
      CpuArch=${CpuArch.CURRENT}
      OS_NAME=${SystemInfoRt.OS_NAME}
      OS_VERSION=${SystemInfoRt.OS_VERSION}
    """.trimIndent()
        )
    }

    private fun getServerFileAttachment(
        serverPath: File
    ): Attachment {
        // The whole file is read into memory and its SHA-256 digest is Base64-encoded (44
        // characters). A missing or non-regular file prints "sha256=null", and its length prints
        // as 0.
        val hash = if (serverPath.isFile && serverPath.exists()) {
            val dataHash = DigestUtil.sha256()
            Base64.getEncoder().encodeToString(dataHash.digest(serverPath.readBytes()))
        } else null

        // The path is relative to the IDE system directory, so a server outside it yields ".."
        // segments; on another root it stays absolute.
        val path = serverPath.absoluteFile.relativeToOrSelf(File(PathManager.getSystemPath())).path
        return Attachment(
            "inference_server.info",
            """
        path=$path
        isFile=${serverPath.isFile}
        isDirectory=${serverPath.isDirectory}
        exists=${serverPath.exists()}
        name=${serverPath.name}
        length=${serverPath.length()}
        sha256=$hash
      """.trimIndent()
        )
    }
}
