package com.ellerix.mirrorto.activity

import android.content.SharedPreferences
import app.session.UserSession
import dialog.LogoutDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Log out: the confirmed dialog clears the session and goes back to the first screen. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    @Test
    fun logOutClearsTheSession() {
        // Logged in as the log-in task leaves it.
        UserSession.getPrefs().edit().run { (editor as SharedPreferences.Editor).putBoolean("login", true); save() }
        assertTrue(UserSession.isLoggedIn())
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        activity.binding.tvLogOut.performClick()
        (ShadowDialog.getLatestDialog() as LogoutDialog).binding.btnYes.performClick()
        assertFalse(UserSession.isLoggedIn())
        assertEquals(LoginGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
