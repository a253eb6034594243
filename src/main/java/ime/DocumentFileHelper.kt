package ime

import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager

/**
 * The state of this app's keyboard (MirrorToIME) for the home page.
 */
object DocumentFileHelper {
    /** Set when the keyboard was already enabled as the page opened; the first resume consumes it. */
    @JvmField
    var imeEnabled = false

    /** Set when the keyboard was already the default as the page opened; the first resume consumes it. */
    @JvmField
    var imeSelected = false

    /** True when a keyboard of this app is enabled in the system settings. */
    @JvmStatic
    fun isInputEnabled(context: Context): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return false
        return imm.enabledInputMethodList.any { it.packageName == context.packageName }
    }

    /** True when the default (current) keyboard belongs to packageName. */
    @JvmStatic
    fun isDefaultInputMethod(context: Context, packageName: String): Boolean {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) ?: return false
        return id.substringBefore('/') == packageName
    }

    @JvmStatic
    fun isCurrentInputMethod(context: Context, packageName: String): Boolean = isDefaultInputMethod(context, packageName)
}
