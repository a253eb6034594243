package util

import crypto.SignUtils

object SignUtil {
    /** The sign sent beside a request's timestamp: the hex MD5 digest of the timestamp. */
    @JvmStatic
    fun sign(timestamp: String): String = SignUtils.toHexDigest(timestamp.toByteArray())
}
