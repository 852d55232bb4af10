/*
 * Applies RSA with PKCS#1 v1.5 padding to short strings. encrypt uses a built-in public key and
 * returns uppercase hex, while decryptWithPrivateKey takes Base64 ciphertext and uses a private
 * key. Each call builds its own Cipher and key from Base64 text, so no state is shared between
 * calls and they may run in any order.
 */
package app.masterpass.flow

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import kotlin.text.Charsets.UTF_8

/**
 * Encrypts and decrypts text with RSA keys
 */
internal class RsaCipher {

    fun decryptWithPrivateKey(text: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

        val key = "YOUR_PRIVATE_KEY_BASE64"
        // The key text is Base64 of PKCS#8 DER bytes; text that does not decode to such a key
        // makes generatePrivate throw InvalidKeySpecException.
        val byteArray = Base64.decode(key.toByteArray(UTF_8), Base64.DEFAULT)
        val privateKey =
            KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(byteArray))

        cipher.init(Cipher.DECRYPT_MODE, privateKey)

        // Input is expected as Base64, unlike encrypt, which returns hex.
        val decodedBytes = cipher.doFinal(Base64.decode(text, Base64.DEFAULT))

        return String(decodedBytes, UTF_8)
    }

    fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

        val key = "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBsQD2GcU6N7qwWcWD2prE4pIP/J1X4AiF6C96CGPerEPOBjdORaFBfayQfGysCvHd8dcVIZL+16HZJVyXvCfkIOB0K5XtPFPGKZX0LLbu23sfvdPk9KSqk1ZQ2oHnY8pwdGkAMvamr3KALMUDlMKvpclFCpkOb5aaOFcci8njgRJdK+7DSK+RnXN0/xDcPgtDZ1Zs6SmtbqMjpHWmd+tBwgtC1E6C6KU91SM02Sc5T8rfCQIBAw=="
        val keyBytes = Base64.decode(key.toByteArray(UTF_8), Base64.DEFAULT)
        // X509EncodedKeySpec expects a DER SubjectPublicKeyInfo structure, the usual form of an
        // exported RSA public key.
        val spec = X509EncodedKeySpec(keyBytes)
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(spec)

        cipher.init(Cipher.ENCRYPT_MODE, publicKey)

        // With PKCS#1 v1.5 padding, the UTF-8 input may be at most the modulus length minus 11
        // bytes; longer text makes doFinal throw.
        val encryptedBytes = cipher.doFinal(text.toByteArray(UTF_8))

        // Java's formatter prints a negative Byte as its unsigned value, so byte -1 becomes "ff"
        // and then "FF" after uppercase; every byte gives exactly two characters.
        val byteToHex = { byte: Byte -> "%02x".format(byte) }
        return encryptedBytes.joinToString(separator = "") { byteToHex(it) }.uppercase()
    }

}
