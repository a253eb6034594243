package com.ellerix.mirrorto.activity

import android.content.Intent
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.bean.MediaBean
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The music player MediaActivity's music list opens: its bar follows the track. */
@RunWith(RobolectricTestRunner::class)
class MusicDetailActivityTest {
    @Test
    fun barKeepsFollowingTheTrackAfterATapThatMovesNothing() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val song = MediaBean(path = "/sdcard/Music/song.mp3", type = 2, duration = 60_000, name = "song.mp3")
        val intent = Intent(RuntimeEnvironment.getApplication(), MusicDetailActivity::class.java)
            .putExtra("musicList", arrayListOf(song)).putExtra("position", 0)
        val bar = Robolectric.buildActivity(MusicDetailActivity::class.java, intent).setup().get().binding.seekbar
        val shown = awaitMain("the bar following the track") { bar.progress.takeIf { it > 0 } }
        // A tap on the thumb: the touch starts and stops with no progress change from the user.
        val listener = shadowOf(bar).onSeekBarChangeListener
        listener.onStartTrackingTouch(bar)
        listener.onStopTrackingTouch(bar)
        awaitMain("the bar moving on") { bar.progress.takeIf { it > shown } }
    }
}
