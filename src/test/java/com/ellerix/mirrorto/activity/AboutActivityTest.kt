package com.ellerix.mirrorto.activity

import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.awaitMain
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The update check shows the newer version's notes that the server gives. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @get:Rule
    val server = AccountServerRule()

    @Test
    fun updateCheckShowsTheNewVersion() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        activity.binding.btnCheckUpdate.performClick()
        awaitMain("the version notes") { activity.binding.testVersion.text.toString().takeIf { it.startsWith("MirrorTo 1.0.0") } }
    }
}
