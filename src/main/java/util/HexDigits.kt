package util

import crypto.SignUtils

object HexDigits {
    /**
     * The MD5 digest of the text's UTF-8 bytes, as 32 lowercase hex digits.
     */
    fun md5(text: String): String = SignUtils.toHexDigest(text.toByteArray())
}
