/*
 * Builds TVMainViewModel through a ViewModelProvider, which brings the media server up, then
 * fetches the file list over HTTP. The single entry placed in ServerHost.ipCache must come back as
 * the JSON map. The finally block clears both the store and the cache.
 */
package server

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.vm.TVMainViewModel
import com.google.gson.Gson
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The media server that the TV tab starts (TVMainViewModel), as a TV fetches from it. */
@RunWith(RobolectricTestRunner::class)
class MediaServerTest {
    @Test
    fun listsTheSharedFilesAsJson() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val clip = File(app.cacheDir, "clip.mp4").apply { writeText("frames") }
        ServerHost.ipCache[clip.name] = clip.path
        val store = ViewModelStore()
        ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app))[TVMainViewModel::class.java]
        try {
            val connection = awaitMain("the media server") {
                // Refused connections become null, so awaitMain keeps retrying port 8080 until the
                // server answers; reading responseCode inside apply forces the request.
                runCatching {
                    (URL("http://127.0.0.1:8080/files/").openConnection() as HttpURLConnection).apply {
                        setRequestProperty("Accept", "application/json")
                        responseCode
                    }
                }.getOrNull()
            }
            assertEquals(200, connection.responseCode)
            // Drops any parameter, so a value like application/json; charset=utf-8 compares as
            // application/json.
            assertEquals("application/json", connection.contentType.substringBefore(';'))
            val files = Gson().fromJson(connection.inputStream.reader(), Map::class.java)
            assertEquals(mapOf(clip.name to clip.path), files)
        } finally {
            // Clearing the store clears the view model, and emptying ipCache keeps the entry out
            // of later tests.
            store.clear()
            ServerHost.ipCache.clear()
        }
    }
}
