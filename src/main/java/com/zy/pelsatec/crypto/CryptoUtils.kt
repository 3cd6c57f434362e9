package com.zy.pelsatec.crypto

import android.util.Base64
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Body encryption used by EncryptInterceptor: AES/ECB/PKCS5Padding, the key being the UTF-8 bytes
 * of the key string (16, 24 or 32 bytes), the cipher text carried as standard Base64 without line
 * breaks.
 */
object CryptoUtils {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /**
     * Encrypts the UTF-8 bytes of [plain]. A key of another length, or any cipher error, fails with
     * an IOException so the request fails instead of going out unencrypted.
     */
    @JvmStatic
    fun encrypt(plain: String, key: String): String {
        try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key))
            val encrypted = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
            return Base64.encodeToString(encrypted, Base64.NO_WRAP)
        } catch (e: Exception) {
            throw IOException("encrypt failed: ${e.message}", e)
        }
    }

    /**
     * Decrypts Base64 text produced by [encrypt]; returns null when the text is not Base64, not a
     * whole number of cipher blocks, or does not decrypt with this key (e.g. a plain-text reply).
     */
    @JvmStatic
    fun decrypt(encrypted: String, key: String): String? {
        return try {
            val bytes = Base64.decode(encrypted.trim(), Base64.NO_WRAP)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key))
            String(cipher.doFinal(bytes), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    private fun secretKey(key: String): SecretKeySpec {
        val bytes = key.toByteArray(Charsets.UTF_8)
        require(bytes.size == 16 || bytes.size == 24 || bytes.size == 32) {
            "AES key must be 16, 24 or 32 bytes, got ${bytes.size}"
        }
        return SecretKeySpec(bytes, "AES")
    }
}
