/*
 * Reads the device's shared media index through MediaStore and turns each image, audio or video
 * row into a Media value. queryMediaList runs the query, then walks the cursor, using
 * readPathAndSize to skip rows without a file path and readDuration to fill in durations for audio
 * and video. A null result means the query returned no cursor or matched nothing, and rows of any
 * other media type are dropped.
 */
package com.ellerix.mirrorto.repo

import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaLoader {

    /**
     * The types are MediaStore media type values joined into an IN clause; passing image and video
     * (1 and 3) gives an IN (1,3) selection.
     */
    suspend fun queryMediaList(
        activity: FragmentActivity,
        vararg types: Int
    ): List<Media>? {
        // the cursor is queried on the main dispatcher, the list is built on IO
        val cursor = withContext(Dispatchers.Main) {
            activity.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (${types.joinToString(",")})",
                null,
                null
            )
        } ?: return null
        // An empty result is closed and returned as null, the same as a failed query, so callers
        // cannot tell the two apart.
        if (cursor.count < 1) {
            cursor.close()
            return null
        }
        // use closes the cursor once the list is built or reading throws; the work runs on IO
        // because readDuration may open each file.
        return cursor.use { withContext(Dispatchers.IO) {
            val mediaList = ArrayList<Media>()
            val typeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
            while (cursor.moveToNext()) {
                val (path, size) = readPathAndSize(cursor) ?: continue
                // A missing type column gives -1, which matches no branch, so that row is left
                // out.
                val mediaType = if (typeIndex != -1) cursor.getInt(typeIndex) else -1
                when (mediaType) {
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ->
                        mediaList.add(Media.Photo(path, size))
                    MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO ->
                        mediaList.add(Media.Audio(path, size, readDuration(path, cursor)))
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ->
                        mediaList.add(Media.Video(path, size, readDuration(path, cursor)))
                }
            }
            mediaList
        } }
    }

    /**
     * Returns null when the DATA column is absent or its value is null or empty; a missing _size
     * column gives a size of 0.
     */
    fun readPathAndSize(cursor: Cursor): Pair<String, Long>? {
        val pathIndex = cursor.getColumnIndex(MediaColumns.DATA)
        val path = if (pathIndex != -1) cursor.getString(pathIndex) else null
        if (path.isNullOrEmpty()) {
            return null
        } else {
            val sizeIndex = cursor.getColumnIndex("_size")
            val size = if (sizeIndex != -1) cursor.getLong(sizeIndex) else null
            return Pair(path, size ?: 0L)
        }
    }

    /**
     * Prefers a positive value from the cursor's duration column; otherwise opens the file with
     * MediaMetadataRetriever and parses its duration text, and any failure, such as an unreadable
     * file or a non-numeric value, gives 0.
     */
    fun readDuration(sourcePath: String, cursor: Cursor): Long {
        return try {
            val durationIndex = cursor.getColumnIndex("duration")
            val dataColumn = if (durationIndex != -1) cursor.getLong(durationIndex) else null
            if (dataColumn != null && dataColumn > 0) {
                dataColumn
            } else {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    mediaMetadataRetriever.setDataSource(sourcePath)
                    val extractMetadata =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    extractMetadata?.toLong() ?: 0L
                } finally {
                    // Releasing in finally frees the retriever even when setDataSource or parsing
                    // throws.
                    mediaMetadataRetriever.release()
                }
            }
        } catch (e: Exception) {
            0L
        }
    }
}
