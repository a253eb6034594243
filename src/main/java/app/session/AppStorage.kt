/*
 * Holds app-wide storage objects. A Room database named "mirrorto" is built as soon as this object
 * is first used. A private SharedPreferences file named after the package is opened lazily,
 * together with one shared editor that the setters reuse; each write is applied asynchronously.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.filetran.db.ReceiveFileDatabase
import androidx.room.Room

object AppStorage {

    val database: ReceiveFileDatabase = run {
        val context = MyApplication.instance
        Room.databaseBuilder(context, ReceiveFileDatabase::class.java, "mirrorto").build()
    }

    private val preferencesHolder = lazy {
        val context = MyApplication.instance
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    /**
     * Every caller gets this same editor, so puts staged by one caller are written out by another
     * caller's apply.
     */
    private val editorHolder = lazy { preferences.edit() }

    val preferences: SharedPreferences
        get() = preferencesHolder.value

    val editor: SharedPreferences.Editor
        get() = editorHolder.value

    fun setDownloadPath(path: String) {
        editor.putString("KEY_DOWNLOAD_PATH", path).apply()
    }

    fun markGraded() {
        editor.putBoolean("KEY_IS_GRADE", true).apply()
    }
}
