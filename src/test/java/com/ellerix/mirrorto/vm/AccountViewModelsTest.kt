package com.ellerix.mirrorto.vm

import android.os.Looper
import android.text.SpannableStringBuilder
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import app.mirror.task.EmailCheckState
import app.mirror.task.LoginState
import app.mirror.task.loginWithEmailCoroutine
import app.session.UserSession
import com.ellerix.kidsguard.net.Api
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AccountServer
import util.PackedSizeCombiner

/** The account view models and their tasks against the stand-in account server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class)
class AccountViewModelsTest {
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
        UserSession.logout()
    }

    @After
    fun stop() = server.stop()

    /** Runs the main looper (where the view models' coroutines run) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun logIn(email: String, password: String): List<LoginState> {
        val vm = LoginViewModel()
        val states = ArrayList<LoginState>()
        vm.loginResult.observeForever { states.add(it) }
        vm.viewModelScope.launch {
            loginWithEmailCoroutine(vm, SpannableStringBuilder(password), SpannableStringBuilder(email))
        }
        idleUntil { states.any { it.type == 368 } }
        return states
    }

    @Test
    fun logInSavesTheUser() {
        val states = logIn("ann@mail.test", "secret-1")
        assertTrue(states.toString(), states.any { it.type == 512 })
        assertTrue(UserSession.isLoggedIn())
        assertEquals("ann@mail.test", UserSession.getEmail())
        assertTrue(UserSession.getToken().isNotEmpty())
    }

    @Test
    fun wrongPasswordShowsAtThePasswordField() {
        val states = logIn("ann@mail.test", "secret-2")
        assertTrue(states.toString(), LoginState(409, R.string.login_email_incorrect) in states)
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun unknownEmailShowsAtTheEmailField() {
        val states = logIn("nobody@mail.test", "secret-1")
        assertTrue(states.toString(), LoginState(410, R.string.login_email_no_exist) in states)
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun emailCheckRoutesUnknownEmailsToSignUpAndKnownOnesToTheAccount() {
        val vm = BindEmailViewModel()
        val states = ArrayList<EmailCheckState>()
        vm.emailCheckResult.observeForever { states.add(it) }
        vm.postEmailCheckResult("nobody@mail.test", "google")
        idleUntil { states.count { it.type == 368 } == 1 }
        vm.postEmailCheckResult("ann@mail.test", "google")
        idleUntil { states.count { it.type == 368 } == 2 }
        // 410: on to CreateAccountActivity; 412 with a bean that has no bound provider: on to
        // CheckExistAccountPwdActivity.
        assertEquals(listOf(352, 410, 368, 352, 412, 368), states.map { it.type })
        assertEquals("ann@mail.test", states[4].bean!!.account)
        assertFalse(states[4].bean!!.isHas_bind_provider)
    }
}
