package app.dialog

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import app.session.UserSession
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.activity.WebActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AccountServer
import util.PackedSizeCombiner

/** Deleting the account with a wrong code: the server answers 421 and the dialog shows its tip. */
@RunWith(RobolectricTestRunner::class)
class DeleteConfirmDialogTest {
    private lateinit var server: AccountServer

    @Before
    fun start() {
        server = AccountServer().start()
        System.setProperty(Api.SERVER, server.url)
        Api.init(ApplicationProvider.getApplicationContext(), false, false, true, "https://account.example/", "", "1.0")
    }

    @After
    fun stop() = server.stop()

    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun wrongCodeShowsTheTipAndKeepsTheAccount() {
        runBlocking {
            Api.with(AccountApi::class.java).loginWithPassword(
                "dan@mail.test", PackedSizeCombiner.encodePassword("secret-1"), "", "Dan", "", "100173", "d", "d", "Pixel", "android"
            ).success { user ->
                UserSession.getPrefs().edit().putBooleanPref("login", true).putStringPref("email", user.email)
                    .putStringPref("token", user.token).commitPreferences()
            }
        }
        var deleted = false
        val activity = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        val dialog = DeleteConfirmDialog(activity) { deleted = true }
        dialog.show()

        dialog.binding.btSend.performClick()
        idle(1000)
        assertFalse(dialog.binding.btSend.isEnabled)  // the code was sent: the countdown runs

        dialog.binding.etCode.setText("000000")
        dialog.binding.tvConfirm.performClick()
        idle(1000)
        assertEquals(View.VISIBLE, dialog.binding.tvTip.visibility)
        assertFalse(deleted)
    }
}
