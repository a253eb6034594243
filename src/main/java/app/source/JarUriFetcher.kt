/*
 * Turns a URI of the form "archive!entry" into a source read from inside a zip archive. fetch
 * splits the URI at the first '!' and opens the archive path as a zip file system through the held
 * file system. It then builds the source for the entry and derives a MIME type from the entry's
 * extension. The result is always tagged as coming from disk.
 */
package app.source

import android.webkit.MimeTypeMap
import androidx.datastore.preferences.protobuf.t0_2
import image.FetchUri
import image.data.DataSource
import image.request.FileSystemHolder
import image.util.MimeTypeOverrides
import java.util.Locale
import okio.Path.Companion.toPath
import okio.openZip

class JarUriFetcher(
    private val request: FetchUri,
    private val fileSystem: FileSystemHolder,
) : FragmentSupplier {

    override suspend fun fetch(): SourceFetchResult {
        // A null uri has no separator, so it fails the check below.
        val data = request.uri ?: ""

        // indexOf finds the first '!', so "a.jar!b!c" gives the zip path "a.jar" and the entry
        // "b!c".
        val separator = data.indexOf(ZIP_SEPARATOR)
        check(separator != -1) { "Invalid jar:file URI: $request" }

        val zipPath = data.substring(0, separator).toPath()
        val entryPath = data.substring(endIndex = data.length, startIndex = separator + 1)
            .toPath()

        val fileSystem = fileSystem.fileSystem.openZip(zipPath)
        val source = t0_2.a(entryPath, fileSystem, null, null, 28)

        // "photo.PNG" gives "PNG", which is looked up as "png". A name with no dot gives a blank
        // extension and a null MIME type.
        val extension = entryPath.name.substringAfterLast('.', "")
        val mimeType = if (extension.isBlank()) {
            null
        } else {
            val mappedExtension = extension.lowercase(Locale.ROOT)
            // The project's override table wins over Android's MimeTypeMap.
            MimeTypeOverrides.mimeTypes[mappedExtension] ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(mappedExtension)
        }
        return SourceFetchResult(
            source = source,
            mimeType = mimeType,
            dataSource = DataSource.DISK,
        )
    }

    private companion object {
        private const val ZIP_SEPARATOR = '!'
    }
}
