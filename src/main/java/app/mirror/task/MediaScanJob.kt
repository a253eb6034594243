/*
 * Walks a media-store cursor and turns each row of the requested media type into a MediaBean,
 * publishing results to MediaViewModel in batches. The cursor must already sit on a row, because
 * the loop reads the current row before it calls moveToNext. Rows are dropped when the file is
 * missing or a non-video is under 4096 bytes, and an exception while reading a row skips only that
 * row. The caller's results list is filled, posted as a copy and cleared between batches, with a
 * final post of whatever remains.
 */
package app.mirror.task

import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.provider.BaseColumns
import android.provider.MediaStore
import android.util.Log
import com.ellerix.mirrorto.bean.MediaBean
import com.ellerix.mirrorto.vm.MediaViewModel
import java.io.File

internal class MediaScanJob(
    private val cursor: Cursor,
    private val mediaType: Int,
    private val viewModel: MediaViewModel,
    private val results: ArrayList<MediaBean>
) {
    fun run() {
        while (true) {
            try {
                val path = cursor.getString(
                    cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                )
                val mediaId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))
                val title = cursor.getString(
                    cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                )
                val file = if (path.isNullOrEmpty()) null else File(path)
                val size = cursor.getLong(
                    cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
                )
                val type = cursor.getInt(
                    cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
                )
                // Rows with no path or with another media type are skipped without touching
                // results or posting.
                if (path != null && type == mediaType) {
                    val isVideo = if (type == 3) 1 else 0
                    var duration = cursor.getLong(
                        cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
                    )
                    // A missing or non-positive stored duration becomes 0 for non-videos and for
                    // videos under 4096 bytes; larger videos are opened to read it.
                    if (duration <= 0L) {
                        if (size < 0x1000L || isVideo == 0) {
                            duration = 0L
                        } else {
                            // No duration in the media store: read it from the file itself
                            val retriever = MediaMetadataRetriever()
                            try {
                                retriever.setDataSource(path)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val rawDuration = try {
                                retriever.extractMetadata(9)
                            } finally {
                                retriever.release()
                            }
                            // If no value was read, for example because setDataSource failed and
                            // its exception was only printed, the duration falls back to 1.
                            duration = rawDuration?.toLong() ?: 1L
                        }
                    }
                    // Videos pass on file existence alone; other types also need at least 0x1000,
                    // that is 4096, bytes.
                    if (
                        file != null &&
                        file.exists() &&
                        (type == 3 || size >= 0x1000L)
                    ) {
                        if (isVideo != 0 && duration > 0x7FFFFFFFFFFFFFFFL) {
                            Log.d(
                                "PhotoSelector:",
                                "过滤过长的视频：path=$path, name=$title, duration=$duration"
                            )
                        } else {
                            val filePath = file.absolutePath
                            val formatted = viewModel.mediaLazy.value
                                .format(duration)
                            // title!! throws on a null display name, and the outer catch turns
                            // that into skipping the row.
                            results.add(
                                MediaBean(
                                    filePath,
                                    size,
                                    type,
                                    duration,
                                    formatted,
                                    mediaId,
                                    file.parent,
                                    title!!
                                )
                            )
                        }
                    } else {
                        Log.d(
                            "PhotoSelector:",
                            "照片或视频读取失败：path=$path, name=$title"
                        )
                    }
                    // After each matching row, the list is posted once its size is a multiple of
                    // ten; passing toList, a copy, lets results be cleared right afterwards.
                    if (results.size % 10 == 0) {
                        viewModel.postMedia(results.toList())
                        results.clear()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!cursor.moveToNext()) {
                break
            }
        }
        viewModel.postMedia(results.toList())
    }
}
