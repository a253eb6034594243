package util

import android.util.Base64

object PackedSizeCombiner {
    /** The password as the account server takes it: its UTF-8 bytes in Base64, one line. */
    @JvmStatic
    fun encodePassword(password: String): String =
        Base64.encodeToString(password.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
