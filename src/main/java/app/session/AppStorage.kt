package app.session

import android.content.Context
import android.content.SharedPreferences
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.filetran.db.ReceiveFileDatabase
import x5.i_2

object AppStorage {

    /**
     * Built as soon as AppStorage is first touched, unlike the lazy preferences, so
     * MyApplication.instance must already be set.
     */
    val database: ReceiveFileDatabase = run {
        val context = MyApplication.instance
        i_2.d(context, "mirrorto", ReceiveFileDatabase::class.java).b() as ReceiveFileDatabase
    }

    private val preferencesHolder = lazy {
        val context = MyApplication.instance
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    /**
     * One editor is created once and reused for every write.
     */
    private val editorHolder = lazy { preferences.edit() }

    val preferences: SharedPreferences
        get() = preferencesHolder.value

    val editor: SharedPreferences.Editor
        get() = editorHolder.value

    fun markGraded() {
        editor.putBoolean("KEY_IS_GRADE", true).apply()
    }
}
