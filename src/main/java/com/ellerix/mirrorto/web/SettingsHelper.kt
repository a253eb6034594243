package com.ellerix.mirrorto.web

import android.content.Context

/** Settings of browser mirroring, kept in the app's shared preferences. */
class SettingsHelper(context: Context) {
    private val preferences = context.getSharedPreferences("web_mirror_settings", Context.MODE_PRIVATE)

    fun isRemoteControlEnabled(): Boolean = preferences.getBoolean(KEY_REMOTE_CONTROL, false)

    fun setRemoteControlEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_REMOTE_CONTROL, enabled).apply()
    }

    private companion object {
        const val KEY_REMOTE_CONTROL = "remote_control_enabled"
    }
}
