package app.keys

import android.view.KeyEvent

/** The label a key control shows for an Android key code. */
object KeyFetchLogger {
    /** "A" for KEYCODE_A, "SPACE" for KEYCODE_SPACE; "~" for a code with no name. */
    @JvmStatic
    fun keyName(keyCode: Int): String {
        val name = KeyEvent.keyCodeToString(keyCode)
        return if (name.startsWith("KEYCODE_")) name.removePrefix("KEYCODE_") else "~"
    }
}
