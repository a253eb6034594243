/*
 * Opens the invitation screen under a chosen install id and waits until it has stored its own
 * invitation code in EventKeys. The first test opens it as a friend to get that code, then opens
 * it again as the user and submits the code, expecting the success dialog. The second test submits
 * the user's own code and expects the invalid-code toast.
 */
package com.ellerix.mirrorto.activity

import app.config.constants.EventKeys
import app.dialog.SuccessDialog
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A friend's invitation code is accepted and rewarded; one's own code is refused. */
@RunWith(RobolectricTestRunner::class)
class ShareActivityTest {
    @get:Rule
    val server = AccountServerRule()

    /** Opens the invitation screen as the install [uuid] and waits for its own code. */
    private fun open(uuid: String): ShareActivity {
        // EventKeys is static, so the install id is set before the screen is built. The code is
        // emptied so the wait below ends only on a freshly stored one.
        EventKeys.UUID = uuid
        EventKeys.invitationCode = ""
        val activity = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        // ifEmpty maps the emptied code to null, so the wait lasts until the screen stores a code.
        awaitMain("the invitation code") { EventKeys.invitationCode.ifEmpty { null } }
        return activity
    }

    @Test
    fun friendsCodeIsRewarded() {
        // Read right after the first open, before the second open empties
        // EventKeys.invitationCode.
        val friendsCode = open("friend-install").let { EventKeys.invitationCode }
        val activity = open("my-install")
        activity.binding.etInvitationCode.setText(friendsCode)
        activity.binding.ivSubmit.performClick()
        awaitMain("the reward dialog") { (ShadowDialog.getLatestDialog() as? SuccessDialog)?.takeIf { it.isShowing } }
    }

    @Test
    fun ownCodeIsRefused() {
        val activity = open("my-install")
        activity.binding.etInvitationCode.setText(EventKeys.invitationCode)
        activity.binding.ivSubmit.performClick()
        assertEquals(activity.getString(R.string.invalid_code), awaitMain("a toast") { ShadowToast.getTextOfLatestToast() })
    }
}
