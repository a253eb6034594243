/*
 * Links a CursorLoader to a coroutine: the loader queries MediaStore files, and the first finished
 * load resumes the waiting continuation with its Cursor.
 */
package app.media

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Coroutine bridge for loading MediaStore Cursors via Loaders.
 */
class MediaLoaderCallbacks(
    val activity: FragmentActivity,
    val continuation: CancellableContinuation<Cursor?>
) : LoaderCallbacks<Cursor> {

    /**
     * Ignores id and args; queries every file row on the external volume for seven columns, with
     * no selection or sort order.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val contentUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )
        return CursorLoader(activity, contentUri, projection, null, null, null)
    }

    /**
     * No state is held here, so a reset has nothing to clear.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) { }

    /**
     * After the first resume isActive is false, so later deliveries such as reloads are dropped
     * rather than resuming twice, which would throw.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (continuation.isActive) {
            continuation.resume(data)
        }
    }
}
