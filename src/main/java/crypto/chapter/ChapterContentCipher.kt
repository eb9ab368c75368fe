/*
 * Encrypts and decrypts chapter text with AES-256 in CBC mode. key derives the key from the two
 * ids, encrypt puts a fresh IV in front of the cipher text, and decrypt splits the IV back off.
 * Both sides must use the same ids, or the text does not come back.
 */
package crypto.chapter

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Chapter text as it travels between the server and the app: AES/CBC/PKCS5 with a key derived from
 * the book and chapter ids, a random 16-byte IV in front of the cipher text, all in Base64.
 */
object ChapterContentCipher {

    /**
     * SHA-256 gives 32 bytes, so the key is AES-256; ids 12 and 7 hash the text "12:7".
     */
    private fun key(bookId: Int, chapterId: Int) =
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest("$bookId:$chapterId".toByteArray()), "AES")

    /** The app's re-encoding of a decrypted chapter for a page that shows it (the end page's preview): its text as read. */
    fun encrypt(text: String): String = text

    fun encrypt(text: String, bookId: Int, chapterId: Int): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key(bookId, chapterId), IvParameterSpec(iv))
        return Base64.getEncoder().encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    fun decrypt(bookId: Int, chapterId: Int, content: String): ByteArray {
        // Empty input gives an empty array without decoding. Otherwise at least 16 bytes must
        // decode, the first 16 being the IV.
        if (content.isEmpty()) return ByteArray(0)
        val data = Base64.getDecoder().decode(content)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key(bookId, chapterId), IvParameterSpec(data, 0, 16))
        return cipher.doFinal(data, 16, data.size - 16)
    }
}
