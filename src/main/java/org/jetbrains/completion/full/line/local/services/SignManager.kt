/*
 * Checks that a file carries a valid SHA512withRSA signature made with the private key matching a
 * public key bundled on the classpath. verify streams the file into a Signature, then checks it
 * against the raw bytes of the signature file. Key or signature errors and a plain mismatch both
 * surface as VerifyException, and other errors propagate unchanged. The public key is parsed
 * lazily, and tests can switch checking off inside a block.
 */
package org.jetbrains.completion.full.line.local.services

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import java.io.File
import java.io.InputStream
import java.nio.file.Path
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import kotlin.io.path.absolutePathString
import kotlin.io.path.inputStream
import kotlin.io.path.readBytes
import org.jetbrains.annotations.TestOnly

@Service
class SignManager {
    class VerifyException(cause: Throwable) : RuntimeException(cause)

    private var suppressChecks: Boolean = false

    fun verify(serverPath: File, serverSignPath: File) = verify(serverPath.toPath(), serverSignPath.toPath())

    @Suppress("NAME_SHADOWING")
    fun verify(fileToVerify: Path, signatureFile: Path) {
        // When suppressed, neither file is read and the key is never loaded.
        if (suppressChecks) return
        // A fresh Signature for each call, since it holds hashing state between initVerify and
        // verify.
        val signatureInstance = Signature.getInstance(SIGNATURE_ALGORITHM)
        val verified = try {
            // The first access to defaultKey happens here, so a missing key resource fails with
            // NullPointerException, which is rethrown unwrapped.
            signatureInstance.initVerify(defaultKey)

            signatureInstance.run {
                fileToVerify.inputStream().buffered().use { input ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    // The loop ends when read returns -1. Only the first bytesRead bytes are fed
                    // in, so a short final read doesn't hash stale buffer contents.
                    var bytesRead = input.read(buffer)
                    while (bytesRead >= 0) {
                        update(buffer, 0, bytesRead)
                        bytesRead = input.read(buffer)
                    }
                }
            }

            signatureInstance.run {
                // The signature file is taken whole as raw bytes, not decoded.
                verify(signatureFile.readBytes())
            }
        } catch (t: Throwable) {
            // I/O errors, such as a missing file, pass through as they are.
            if (t is InvalidKeyException || t is SignatureException) throw VerifyException(t)
            else throw t
        }

        // false means well-formed bytes that don't match the file.
        if (!verified) {
            throw VerifyException(IllegalStateException("Wrong signature in ${signatureFile.absolutePathString()}"))
        }
    }

    @TestOnly
    fun suppressChecks(block: () -> Unit) {
        suppressChecks = true
        try {
            block()
        } finally {
            suppressChecks = false
        }
    }

    companion object {
        private const val SIGNATURE_ALGORITHM = "SHA512withRSA"

        fun getInstance(): SignManager = service()

        private val defaultKey: PublicKey by lazy {
            val url = javaClass.classLoader.getResource("publicKeys/key.pub")!!
            url.openStream().use { readPublicKey(it) }
        }

        private fun readPublicKey(input: InputStream): PublicKey {
            val publicKeyPEM = input.bufferedReader().readText()

            // Treats the first and last lines as the PEM marker lines and joins the lines between
            // them into one Base64 string.
            val keyBytes = publicKeyPEM
                .lines()
                .drop(1)
                .dropLast(1)
                .joinToString("")
                .let { Base64.getDecoder().decode(it) }
            // Expects X.509 SubjectPublicKeyInfo bytes, the encoding of a PEM public key block.
            val spec = X509EncodedKeySpec(keyBytes)
            val kf = KeyFactory.getInstance("RSA")
            return kf.generatePublic(spec)
        }
    }
}
