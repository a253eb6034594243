/*
 * Each test opens AboutActivity against a fresh server, and the server's latestVersion decides
 * which branch the update check takes. The first test leaves latestVersion as the server has it
 * and expects the toast saying this is the newest version. The second raises it to 1.0.1 and
 * expects the notes, then the store.
 */
package com.ellerix.mirrorto.activity

import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The update check against the app's own version: the newest, or a newer one's notes and then the store. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @get:Rule
    val server = AccountServerRule()

    @Test
    fun updateCheckFindsThisVersionNewest() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Version 1.0.0", activity.binding.tvVersion.text.toString())
        activity.binding.btnCheckUpdate.performClick()
        // Polls until the latest toast's text equals the string resource, because the check's
        // answer arrives off the main thread.
        awaitMain("the newest-version toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.this_is_the_newest_version) } }
    }

    @Test
    fun updateCheckShowsTheNewVersionThenOpensTheStore() {
        // Set before the activity is built, so the very first check sees the newer version.
        server.server.latestVersion = "1.0.1"
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        activity.binding.btnCheckUpdate.performClick()
        awaitMain("the version notes") { activity.binding.testVersion.text.toString().takeIf { it.startsWith("MirrorTo 1.0.1") } }
        // The same button tapped again after the notes show opens the store instead of checking
        // again.
        activity.binding.btnCheckUpdate.performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=com.ellerix.mirrorto", store.dataString)
        assertEquals("com.android.vending", store.`package`)
    }
}
