package app.util

import android.content.Context

object AppInfo {
    /**
     * This app's versionName from its package info; "" when it has none.
     */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
