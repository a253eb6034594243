package app.util

import android.content.Context

object AppInfo {
    /** The installed app's versionName ("" when the package manager has none). */
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
