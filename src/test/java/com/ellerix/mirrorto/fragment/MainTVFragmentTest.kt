package com.ellerix.mirrorto.fragment

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore.Files.FileColumns
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.CastActivity
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import com.ellerix.mirrorto.activity.SelectMediaActivity
import com.ellerix.mirrorto.activity.SelectMediaDirActivity
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.awaitText
import com.ellerix.mirrorto.composeNodes
import com.ellerix.mirrorto.repo.Media
import com.ellerix.mirrorto.resetComposeDispatcher
import com.ellerix.mirrorto.tap
import com.ellerix.mirrorto.texts
import com.ellerix.mirrorto.vm.CastViewModel
import com.ellerix.mirrorto.vm.TVMainViewModel
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import stubs.server.TvRenderer

/**
 * The TV tab with two stand-in TVs on this host: finding and picking a TV, casting picked photos and music
 * to it, and the mirror card. The host plays its part: Wi-Fi, the media permissions and the media store.
 */
@RunWith(RobolectricTestRunner::class)
class MainTVFragmentTest {
    companion object {
        private val tv = TvRenderer("Living room TV")
        private val tvs = listOf(tv, TvRenderer("Bedroom TV"))

        @BeforeClass @JvmStatic
        fun startTvs() = tvs.forEach { it.start() }

        @AfterClass @JvmStatic
        fun stopTvs() = tvs.forEach { it.stop() }
    }

    /** The host's media store: the files a test writes, each with its MediaStore type and length. */
    class MediaStoreFiles : ContentProvider() {
        val rows = ArrayList<Array<Any>>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(FileColumns.DATA, FileColumns.SIZE, FileColumns.MEDIA_TYPE, FileColumns.DURATION)).apply {
                val types = Regex("\\d+").findAll(selection!!.substringAfter(" IN ")).map { it.value.toInt() }.toSet()
                rows.filter { it[2] in types }.forEach(::addRow)
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private val screens = ArrayList<ActivityController<out Activity>>()
    private lateinit var media: MediaStoreFiles

    @Before
    fun host() {
        media = Robolectric.setupContentProvider(MediaStoreFiles::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO)
        tv.actions.clear()
        resetComposeDispatcher()
    }

    /** Closing the screens clears their view models: the TV tab's stops its search and file server. */
    @After
    fun closeScreens() = screens.reversed().forEach { it.pause().stop().destroy() }

    private fun wifi(on: Boolean) {
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = on
        val state = if (on) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state))
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    private fun openTvTab(): ConnectStatusActivity = open(ConnectStatusActivity::class.java).also {
        it.binding.bnvDashboard.selectedItemId = R.id.menu_tv
        awaitText(app.getString(R.string.tv_main_title))
    }

    private fun nextScreen(from: Activity) = awaitMain("the next screen") { shadowOf(from).nextStartedActivity }

    private fun write(path: String, type: Int, duration: Long = 0): File {
        val file = File(Environment.getExternalStorageDirectory(), path)
        file.parentFile!!.mkdirs()
        file.writeText("bytes of $path")
        media.rows.add(arrayOf(file.path, file.length(), type, duration))
        return file
    }

    /** Picks [tv] in the device sheet, then opens the picker of [mediaType] (a string of the TV card). */
    private fun pickTvAndOpen(mediaType: Int): SelectMediaActivity {
        wifi(on = true)
        val tab = openTvTab()
        tap(app.getString(R.string.photo))
        tap(tv.name)
        awaitMain("the current TV") { TVMainViewModel.currentDevice.value }
        tap(app.getString(mediaType))
        return open(SelectMediaActivity::class.java, nextScreen(tab))
    }

    private fun startLabel(count: Int) = "${app.getString(R.string.start)} ($count)"

    /** Waits until the TV has loaded [file] and plays it; what its URL serves is the file. */
    private fun awaitCast(file: File) {
        awaitMain("${file.name} on the TV") {
            val sent = tv.actions.map { it.first }
            (tv.uri.endsWith("/" + file.name) && sent.lastIndexOf("Play") > sent.lastIndexOf("SetAVTransportURI")).takeIf { it }
        }
        assertArrayEquals(file.readBytes(), URL(tv.uri).readBytes())
    }

    /** The player's previous, play and next buttons: the three tappable icons of its last row. */
    private fun playerButtons() = composeNodes().filter { SemanticsActions.OnClick in it.config && it.texts.isEmpty() }
        .sortedBy { it.boundsInRoot.bottom }.takeLast(3).sortedBy { it.boundsInRoot.left }

    @Test
    fun photoWithNoTvOpensTheSheetWhereATapPicksOneOfBoth() {
        wifi(on = true)
        val tab = openTvTab()
        tap(app.getString(R.string.photo))
        awaitText(app.getString(R.string.select_tv_device_dialog_title))
        assertNull(shadowOf(tab).nextStartedActivity)
        awaitText("Living room TV")
        tap("Bedroom TV")
        assertEquals("Bedroom TV", awaitMain("the current TV") { TVMainViewModel.currentDevice.value }.friendlyName)
    }

    @Test
    fun photosPickedByFolderAreCastAndMoveOnByHandOrByThemselves() {
        val (one, two) = listOf("one", "two").map { write("DCIM/Camera/$it.jpg", FileColumns.MEDIA_TYPE_IMAGE) }
        val beach = write("Pictures/beach.jpg", FileColumns.MEDIA_TYPE_IMAGE)
        val select = pickTvAndOpen(R.string.photo)
        tap(startLabel(0))
        assertEquals(app.getString(R.string.please_select_a_file_first), ShadowToast.getTextOfLatestToast())

        // The camera folder is shown first; its title opens the folder list.
        val grid = { size: Int -> awaitMain("$size photos") { composeNodes().firstOrNull { SemanticsProperties.CollectionInfo in it.config }?.children?.takeIf { it.size == size } } }
        awaitText("Camera")
        grid(2).forEach(::tap)
        tap(composeNodes().last { "Camera" in it.texts })  // the title of the photo screen (the TV tab has a Camera card too)
        val folders = shadowOf(select).nextStartedActivityForResult.intent
        val dir = open(SelectMediaDirActivity::class.java, folders)
        tap("Pictures")
        shadowOf(select).receiveResult(folders, shadowOf(dir).resultCode, shadowOf(dir).resultIntent)
        tap(grid(1).single())
        tap(startLabel(3))

        open(CastActivity::class.java, nextScreen(select))
        awaitCast(one)
        val (previous, _, next) = playerButtons()
        assertTrue(SemanticsProperties.Disabled in previous.config)
        tap(next)
        awaitCast(two)
        tap(playerButtons()[0])
        awaitCast(one)
        tap(app.getString(R.string.auto_play))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        awaitCast(two)
        tap(playerButtons()[2])
        awaitCast(beach)
        assertTrue(SemanticsProperties.Disabled in playerButtons()[2].config)
    }

    @Test
    fun musicFollowsTheTvSeeksAndMovesOnAtEachTrackEnd() {
        tv.trackSeconds = 30
        val songs = listOf("first", "second").map { write("Music/$it.mp3", FileColumns.MEDIA_TYPE_AUDIO, duration = 30_000) }
        val select = pickTvAndOpen(R.string.audio)
        songs.forEach { tap(it.name) }
        tap(startLabel(2))
        val cast = open(CastActivity::class.java, nextScreen(select))
        awaitCast(songs[0])
        tap(app.getString(R.string.auto_play))

        // The play button pauses what the TV reports playing, and plays what it reports paused.
        val playing = ViewModelProvider(cast)[CastViewModel::class.java].playingState
        for ((shown, sent) in listOf(true to "Pause", false to "Play")) {
            awaitMain("the TV's state on screen") { (playing.value == shown).takeIf { it } }
            val before = tv.actions.size
            tap(playerButtons()[1])
            awaitMain(sent) { tv.actions.drop(before).firstOrNull { it.first == sent } }
        }

        // Seeking near the end of each track, the next is sent when the TV reports the end, and none after the last.
        val seek = { composeNodes().first { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action!!(0.9f) }
        seek()
        assertEquals("00:00:27", awaitMain("the seek") { tv.actions.lastOrNull { it.first == "Seek" } }.second["Target"])
        awaitCast(songs[1])
        seek()
        awaitMain("the last track's end") { (tv.state == "STOPPED").takeIf { it } }
        val settled = { seconds: Long -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)); Thread.sleep(500); tv.actions.size }
        settled(2) // a poll under way at the end comes back, and the next one sees STOPPED
        assertEquals(settled(2), settled(3))
    }

    /**
     * The picker's start reaches an open cast page through onNewIntent; a page relaunched after a configuration change
     * gets that list. The platform relaunches with the activity's getIntent() (this host's recreate() with the first one).
     */
    @Test
    fun castPageGivenOtherPhotosKeepsThemWhenRelaunched() {
        val (one, two) = listOf("one", "two").map { Media.Photo(write("DCIM/Camera/$it.jpg", FileColumns.MEDIA_TYPE_IMAGE).path, 0) }
        val caller = open(Activity::class.java)
        CastActivity.start(caller, listOf(one))
        val page = open(CastActivity::class.java, shadowOf(caller).nextStartedActivity)
        CastActivity.start(page, listOf(two))
        screens.last().newIntent(shadowOf(page).nextStartedActivity)
        val relaunched = ViewModelProvider(open(CastActivity::class.java, page.intent))[CastViewModel::class.java]
        assertEquals(listOf(two), awaitMain("the relaunched page's list") { relaunched.mediaList.toList().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun mirrorCardOpensTheCastSettingsOnWifiOnly() {
        wifi(on = false)
        val tab = openTvTab()
        tap(app.getString(R.string.tv_main_mirror_title))
        assertEquals(app.getString(R.string.please_connect_to_the_same_wifi_network), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(tab).nextStartedActivity)
        wifi(on = true)
        tap(app.getString(R.string.tv_main_mirror_title))
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(tab).nextStartedActivity.action)
    }
}
