/*
 * Inserts one row straight into the receive_file table through Room's open helper, bypassing the
 * DAO. It then loads the row through ReceiveFileViewModel and compares every field. The view model
 * delivers its value asynchronously, so the test polls files for up to five seconds. On each pass
 * it idles the main looper so that posted updates run.
 */
package app.session

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.vm.ReceiveFileViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A received-file row written to AppStorage's Room database comes back through the DAO to the receive list's view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class AppStorageTest {
    @Test
    fun receivedFileIsReadBackByTheViewModel() {
        val row = ContentValues().apply {
            put("file_name", "photo.jpg")
            put("path", "/sdcard/Download/photo.jpg")
            // Stored as 1 and read back as true.
            put("isMedia", 1)
            put("size", 2048L)
            put("type", 1)
            put("fromDevice", "PC")
            put("finishTime", 1700000000000L)
        }
        // No id is given, so the table assigns it; the assertion below expects 1.
        AppStorage.database.openHelper.writableDatabase.insert("receive_file", SQLiteDatabase.CONFLICT_ABORT, row)

        val vm = ReceiveFileViewModel()
        vm.loadReceiveFiles()
        val deadline = System.currentTimeMillis() + 5000
        // Stops at the first non-null value or at the deadline; a value still null after five
        // seconds fails at the !! below.
        while (vm.files.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Runs queued main-looper tasks, so a value posted to the main thread reaches files.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // single() also fails if more than one row came back.
        val file = vm.files.value!!.single()
        assertEquals(1, file.id)
        assertEquals("photo.jpg", file.fileName)
        assertEquals("/sdcard/Download/photo.jpg", file.path)
        assertEquals(true, file.media)
        assertEquals(2048L, file.size)
        assertEquals(1, file.type)
        assertEquals("PC", file.fromDevice)
        assertEquals(1700000000000L, file.finishTime)
    }
}
