package crypto

import java.security.MessageDigest

object SignUtils {
    /** The MD5 digest of [bytes] as lower-case hex: the digest that request signatures use. */
    @JvmStatic
    fun toHexDigest(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
