/*
 * Runs LoginViewModel and CheckExistAccountPwdViewModel against the account server rule and
 * records every LoginState that their LiveData emits. The view models' coroutines run on the main
 * looper, so each test advances them with idleUntil, which idles that looper in a loop. The tests
 * then assert on the recorded states and on UserSession.
 */
package com.ellerix.mirrorto.vm

import android.os.Looper
import android.text.SpannableStringBuilder
import androidx.lifecycle.viewModelScope
import app.mirror.task.LoginState
import app.mirror.task.loginWithEmailCoroutine
import app.session.UserSession
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.ThirdLoginBean
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account view models and their tasks against the stand-in account server. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelsTest {
    @get:Rule
    val server = AccountServerRule("ann@mail.test" to "secret-1")

    /** Runs the main looper (where the view models' coroutines run) until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        // A ten-second deadline with a 10 ms sleep per round allows roughly a thousand looper
        // passes before check throws IllegalStateException.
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
        // Observed before the launch so no early state is missed; observeForever needs no
        // lifecycle owner.
        vm.loginResult.observeForever { states.add(it) }
        vm.viewModelScope.launch {
            loginWithEmailCoroutine(vm, SpannableStringBuilder(password), SpannableStringBuilder(email))
        }
        // Stops at the first state of type 368, and the returned list includes every state
        // recorded before it.
        idleUntil { states.any { it.type == 368 } }
        return states
    }

    @Test
    fun unknownEmailShowsAtTheEmailField() {
        val states = logIn("nobody@mail.test", "secret-1")
        assertTrue(states.toString(), LoginState(410, R.string.login_email_no_exist) in states)
        assertFalse(UserSession.isLoggedIn())
    }

    @Test
    fun googleSignInBindsAnEmailOnceThenLogsIn() {
        val google = ThirdLoginBean().apply { open_id = "g-1"; email = "gina@mail.test"; state = "id-token-1"; type = 1 }
        // Saved first so that getThirdLoginInfo() can later hand its state token to
        // checkExistAccount.
        UserSession.saveThirdLogin(google)
        val login = LoginViewModel()
        val states = ArrayList<LoginState>()
        login.loginResult.observeForever { states.add(it) }
        login.thirdPartyLogin("google", google)
        idleUntil { states.isNotEmpty() }
        assertEquals(-100, states.last().type)  // not bound yet: on to BindEmailActivity

        // CreateAccountActivity: the new email gets a password and is bound to the Google account.
        val bind = CheckExistAccountPwdViewModel()
        val signIn = ArrayList<LoginState>()
        bind.signInResult.observeForever { signIn.add(it) }
        bind.checkExistAccount("gina@mail.test", "secret-1", UserSession.getThirdLoginInfo().state)
        idleUntil { signIn.any { it.type == 512 } }
        assertEquals("gina@mail.test", UserSession.getEmail())

        login.thirdPartyLogin("google", google)
        // The same view model is reused, so its list already holds the first state, and the second
        // login adds the next one.
        idleUntil { states.size == 2 }
        assertEquals(512, states.last().type)
    }
}
