/*
 * Copies image data into the shared Pictures collection through MediaStore. copyToGallery opens a
 * readable DocumentFile and passes its stream to saveImage, which derives a MIME type from the
 * file name, inserts a MediaStore row, copies the bytes into it and then calls notifyMediaStore to
 * finish the entry. On Android 10 (Q) and later the row is inserted as pending with a relative
 * path and released afterwards; on older versions a real file path is chosen, made unique through
 * findImageUri, and a media scan is broadcast.
 */
package app.common

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Images
import android.provider.MediaStore.Images.Media
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.application.MyApplication
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.Locale

/**
 * Saves images (PNG, JPEG, GIF and WEBP) to device gallery using MediaStore API
 */
object ImageSaver {
    private const val TAG = "ImageExt"
    private val PICTURES_DIR = Environment.DIRECTORY_PICTURES

    /**
     * The stream is opened with MyApplication.instance's resolver, while context is only passed on
     * to saveImage; if the stream is null, nothing is saved and nothing is logged, and saveImage's
     * result is discarded.
     */
    fun copyToGallery(file: DocumentFile, context: MyApplication, fileName: String) {
        // only a readable regular file is copied
        if (!file.canRead() || !file.isFile) {
            Log.w(TAG, "check: read file error: $file")
            return
        }
        val resolver = MyApplication.instance.contentResolver

        resolver.openInputStream(file.uri)?.use { inputStream ->
            saveImage(inputStream, context, fileName)
        }
    }

    /**
     * Finishes a row that saveImage has written. Before Q it stores the byte size when a target
     * file is known and asks the media scanner to scan the uri; from Q on it clears is_pending so
     * that other apps can see the image.
     */
    private fun notifyMediaStore(
        uri: Uri,
        context: MyApplication,
        resolver: ContentResolver,
        targetFile: File?
    ) {
        // Null when no file path was used, as on Q and later, in which case no size is written.
        val size = targetFile?.length()
        val update = ContentValues()
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            if (size != null) {
                update.put(MediaStore.Images.ImageColumns.SIZE, size)
            }
            resolver.update(uri, update, null, null)
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri
                )
            )
        } else {
            update.put("is_pending", 0)
            LogUtil.d("ImageExt", "context.sendBroadcast ")
            resolver.update(uri, update, null, null)
        }

    }


    /**
     * Returns a uri when path is already taken, either as a readable file on disk or as a
     * MediaStore row whose DATA column equals path; null means the name is free. From Q on it
     * returns null without checking anything.
     */
    fun findImageUri(resolver: ContentResolver, path: String): Uri? {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return null
        }
        val file = File(path)
        if (file.canRead() && file.exists()) {
            Log.v(TAG, "query: path: $path exists")
            return Uri.fromFile(file)
        }
        val uri = Media.EXTERNAL_CONTENT_URI
        resolver.query(
            uri,
            arrayOf(
                Images.ImageColumns._ID,
                Images.ImageColumns.DATA
            ),
            Images.ImageColumns.DATA + " == ?",
            arrayOf(path),
            null
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                // Only the first matching row is used, and its id is appended to the external
                // images uri to form a content uri.
                val rowId = cursor.getLong(cursor.getColumnIndexOrThrow(Images.ImageColumns._ID))
                val result = ContentUris.withAppendedId(uri, rowId)
                Log.v(TAG, "query: path: $path exists uri: $result")
                return result
            }
        }
        return null
    }

    fun saveImage(inputStream: InputStream, context: MyApplication, fileName: String): Uri? {
        val resolver = context.contentResolver
        val collection: Uri
        val values = ContentValues()

        // Lowercased only for the extension test, e.g. "Photo.JPG" gives image/jpeg, while the
        // stored display name keeps the original case; an unknown extension leaves MIME_TYPE
        // unset.
        val name = fileName.lowercase(Locale.ROOT)
        val mimeType = when {
            name.endsWith(".png") -> "image/png"
            name.endsWith(".jpg") || name.endsWith(".jpeg") -> "image/jpeg"
            name.endsWith(".webp") -> "image/webp"
            name.endsWith(".gif") -> "image/gif"
            else -> null
        }
        if (mimeType != null) {
            values.put(Media.MIME_TYPE, mimeType)
        }
        // MediaStore date columns hold seconds, so epoch milliseconds are divided by 1000.
        val now = System.currentTimeMillis() / 1000
        values.put(Media.DATE_ADDED, now)
        values.put(Media.DATE_MODIFIED, now)

        var targetFile: File? = null

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            values.put(Media.DISPLAY_NAME, fileName)
            values.put(Media.RELATIVE_PATH, PICTURES_DIR)
            // The row stays hidden until notifyMediaStore sets this flag back to 0 after the copy.
            values.put(Media.IS_PENDING, 1)

            collection = Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

        } else {
            val directory = Environment.getExternalStoragePublicDirectory(PICTURES_DIR)
            if (!directory.exists() && !directory.mkdirs()) {
                Log.e(TAG, "save: error: can't create Pictures directory")
                Log.w(TAG, "insert: error: uri == null")
                return null
            }
            var target = File(directory, fileName)
            var baseName = target.name
            // substringBeforeLast returns the whole name when it contains no dot.
            baseName = baseName.substringBeforeLast(".", baseName)
            val ext = target.extension
            var index = 1
            var path = target.absolutePath
            var uri = findImageUri(resolver, path)
            // Tries name(1).ext, name(2).ext and so on until findImageUri finds neither a file nor
            // a row, e.g. with cat.png and cat(1).png present the new file becomes cat(2).png; a
            // name with no dot has an empty ext, so candidates end in a bare dot.
            while (uri != null) {
                val newName = "$baseName($index).$ext"
                target = File(directory, newName)
                path = target.absolutePath
                uri = findImageUri(resolver, path)
                index++
            }
            values.put(Media.DISPLAY_NAME, target.name)
            Log.v(TAG, "save file: ${target.absolutePath}")
            // also stores the chosen file so that notifyMediaStore can read its size after the
            // copy.
            values.put(Images.ImageColumns.DATA, target.absolutePath.also { targetFile = target })
            collection = Media.EXTERNAL_CONTENT_URI
        }

        val outputUri = resolver.insert(collection, values)
        if (outputUri == null) {
            Log.w(TAG, "insert: error: uri == null")
            return null
        }

        // A FileNotFoundException is turned into null, which, like a null stream, makes the
        // function return null.
        try {
            resolver.openOutputStream(outputUri)
        }catch (exception: FileNotFoundException){
            Log.e(TAG, "save: open stream error: $exception")
            null
        }?.use { outputStream ->
            inputStream.use { input ->
                input.copyTo(outputStream)
                // Runs after copyTo returns but before the output stream is closed.
                notifyMediaStore(outputUri, context, resolver, targetFile)
            }
        } ?: return null

        return outputUri
    }
}
