package com.ellerix.mirrorto.activity

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import com.ellerix.kidsguard.net.Api
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AccountServer
import util.PackedSizeCombiner

/** After a Google sign-in, the email check sends a new email to sign-up and a known one to its password. */
@RunWith(RobolectricTestRunner::class)
class BindEmailActivityTest {
    private lateinit var server: AccountServer

    @Before
    fun start() {
        server = AccountServer().start()
        System.setProperty(Api.SERVER, server.url)
        Api.init(ApplicationProvider.getApplicationContext(), false, false, true, "https://account.example/", "", "1.0")
        runBlocking {
            Api.with(AccountApi::class.java).loginWithPassword(
                "ann@mail.test", PackedSizeCombiner.encodePassword("secret-1"), "", "Ann", "", "100173", "d", "d", "Pixel", "android"
            )
        }
    }

    @After
    fun stop() = server.stop()

    private fun submit(email: String): Intent {
        val intent = Intent(ApplicationProvider.getApplicationContext(), BindEmailActivity::class.java)
            .putExtra("provider", "google").putExtra("username", "Gina")
        val activity = Robolectric.buildActivity(BindEmailActivity::class.java, intent).setup().get()
        activity.binding.etEmail.setText(email)
        activity.binding.tvOk.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            check(System.currentTimeMillis() < end) { "no screen opened" }
            Thread.sleep(10)
        }
    }

    @Test
    fun newEmailGoesToCreateAccount() {
        val next = submit("nobody@mail.test")
        assertEquals(CreateAccountActivity::class.java.name, next.component!!.className)
        assertEquals("nobody@mail.test", next.getStringExtra("email"))
    }

    @Test
    fun knownEmailGoesToItsPassword() {
        val next = submit("ann@mail.test")
        assertEquals(CheckExistAccountPwdActivity::class.java.name, next.component!!.className)
        assertEquals("google", next.getStringExtra("provider"))
    }
}
