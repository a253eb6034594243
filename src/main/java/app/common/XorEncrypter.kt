/*
 * XORs each character of a string with a repeating key and returns the Base64 of the result; the
 * key is either given directly or derived as the hex MD5 of a string.
 */
package app.common

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import okhttp3.internal.and
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class XorEncrypter(type: Int) {
    val type: Int

    var key: String? = null

    constructor(s: String?, type: Int) : this(type) {
        this.key = s
    }

    /**
     * Runs before any secondary constructor body, so type is set before key is assigned.
     */
    init {
        this.type = type
    }

    // the key is the hex MD5 digest of the given string
    constructor(string: String) : this(0) {
        this.key = try {
            val instance = MessageDigest.getInstance("MD5")
            val digest = instance.digest(string.toByteArray())
            var hexString = ""
            for (b in digest) {
                // Masking with 0xFF maps a negative byte such as -1 to 255, written ff; single
                // digits get a leading zero, giving 32 hex characters in all.
                val hexVal = (b and 0xFF).toString(16)
                hexString += if (hexVal.length == 1) {
                    "0$hexVal"
                } else {
                    hexVal
                }
            }
            hexString
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }

        if (TextUtils.isEmpty(key)){
            throw IllegalArgumentException("key is empty...")
        }
    }

    fun strEncrypt(input: String): String {
        val sb = StringBuilder()
        for (i in input.indices) {
            val c = input[i]
            // The key repeats: with a 32-character key, index 33 uses key[1]; key must be non-null
            // and non-empty here.
            val k = key!![i % key!!.length]
            val encryptedChar = (c.code xor k.code).toChar()
            sb.append(encryptedChar)
        }
        Log.d("XOREncryption", "strEncrypt: sb = $sb")
        // The XOR result is turned into bytes before encoding, and DEFAULT adds line breaks to the
        // Base64 text.
        return Base64.encodeToString(sb.toString().toByteArray(), Base64.DEFAULT)
    }

    override fun toString(): String {
        return when (type) {
            0 -> {
                super.toString()
            }

            1 -> {
                "<$key>"
            }
            else -> super.toString()
        }
    }
}
