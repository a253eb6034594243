/*
 * Suspends until this activity's LoaderManager delivers a Cursor through MediaLoaderCallbacks; a
 * setup exception resumes the caller with that error.
 */
package app.media

import android.database.Cursor
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun FragmentActivity.loadMediaCursor(vararg ids: Int): Cursor? = suspendCancellableCoroutine { cont ->
    try {
        val manager = LoaderManager.getInstance(this)
        // For example, ids (1, 2) and (3) both give loader 3, and no ids give 0.
        val idSum = ids.sum()
        val callbacks = MediaLoaderCallbacks(this, cont)
        // The loader id is the sum of the given ids
        manager.initLoader(idSum, null, callbacks)
    } catch (e: Exception) {
        if (cont.isActive) {
            cont.resumeWithException(e)
        }
    }
}
