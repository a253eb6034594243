/*
 * Clears the stored preferences before each test, so SplashActivity starts as on a first launch
 * and shows the privacy dialog, taken as the latest dialog. Agreeing must store true under the
 * privacy key and, after two seconds of main-looper time, start the first guide. Disagreeing must
 * leave the key false and finish the splash.
 */
package com.ellerix.mirrorto.activity

import android.os.Looper
import app.dialog.PrivacyDialog
import app.session.AppStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The privacy dialog on the first start: agreeing saves the choice and goes on, disagreeing closes the app. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var splash: SplashActivity
    private lateinit var dialog: PrivacyDialog

    @Before
    fun firstStart() {
        // AppStorage keeps its preferences in a static, which outlives each test's Application.
        AppStorage.preferences.edit().clear().commit()
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The cast fails the test if the latest dialog is not the privacy dialog.
        dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
    }

    @Test
    fun agreeSavesTheChoiceAndOpensTheGuide() {
        dialog.binding.btnOk.performClick()
        assertTrue(AppStorage.preferences.getBoolean("KEY_IS_AGREE_PRIVACY", false))
        // Advances the main looper by two seconds, so anything the splash posted with a delay of
        // up to two seconds runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(FirstGuideActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeLeavesItFalseAndCloses() {
        dialog.binding.btnDisagree.performClick()
        // False is also the default, so this check passes both when false was written and when
        // nothing was.
        assertFalse(AppStorage.preferences.getBoolean("KEY_IS_AGREE_PRIVACY", false))
        assertTrue(splash.isFinishing)
    }
}
