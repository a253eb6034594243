package session

import android.content.Context
import com.ixdelin.scrcpy.ServerApplication

/**
 * Values kept by key in the app's main preferences file, the same file that AppStorage uses.
 */
object DbUtil {
    private val preferences by lazy {
        val context = ServerApplication.context
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    /**
     * Reads the value stored under key as the type of defaultValue; defaultValue when none is stored.
     */
    fun getValue(key: String, defaultValue: Any): Any = when (defaultValue) {
        is Boolean -> preferences.getBoolean(key, defaultValue)
        is Int -> preferences.getInt(key, defaultValue)
        is Long -> preferences.getLong(key, defaultValue)
        is Float -> preferences.getFloat(key, defaultValue)
        else -> preferences.getString(key, defaultValue.toString()) ?: defaultValue
    }

    fun putValue(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)
}
