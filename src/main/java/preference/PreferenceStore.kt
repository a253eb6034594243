package preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's session values in their own preferences file. edit() starts a batch of writes on
 * [editor]; save() or commitPreferences() ends it.
 */
class PreferenceStore(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE)

    var editor: SharedPreferences.Editor? = null
        private set

    fun getString(key: String, defValue: String?): String? = preferences.getString(key, defValue)

    fun edit(): PreferenceStore {
        editor = preferences.edit()
        return this
    }

    fun putString(key: String, value: String?): PreferenceStore {
        editor!!.putString(key, value)
        return this
    }

    fun putStringPref(key: String, value: String?): PreferenceStore = putString(key, value)

    fun putBooleanPref(key: String, value: Boolean): PreferenceStore {
        editor!!.putBoolean(key, value)
        return this
    }

    /** Writes the batch in the background. */
    fun save() {
        editor!!.apply()
    }

    /** Writes the batch at once; false if it could not be written. */
    fun commitPreferences(): Boolean = editor!!.commit()
}
