/*
 * Drives the account endpoints over HTTP against the server that AccountServerRule starts for each
 * test, so an account signed up in one test is gone in the next. Calls are chained: sign up, log
 * in, then use the token from the log-in to fetch the user's info. Each answer is read through its
 * success and error callbacks into local variables, which are then asserted.
 */
package com.ellerix.kidsguard.net

import api.AccountApi
import com.ellerix.mirrorto.bean.CheckEmailRegisterBean
import com.ellerix.mirrorto.bean.UserBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.PackedSizeCombiner
import util.SignUtil

/** The app's network layer (Api, AccountApi, password encoding, signing) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountApiTest {
    @get:Rule
    val server = AccountServerRule()
    /**
     * A getter, so Api.with runs on each use, after the rule's before() has called Api.init; a
     * plain val would be built when the test class is constructed, before the rule runs.
     */
    private val api get() = Api.with(AccountApi::class.java)

    /**
     * Encodes the password with PackedSizeCombiner.encodePassword, as AccountServerRule.signUp
     * does, so the same plain password matches on log-in.
     */
    private suspend fun logIn(email: String, password: String) =
        api.loginWithEmail(email, PackedSizeCombiner.encodePassword(password), "", "100173", "device", "Pixel", "4")

    @Test
    fun signUpThenLogInWithTheRightPassword() = runBlocking {
        // The error handler throws with the code and message, so a failed sign-up stops the test
        // here rather than at the log-in.
        error(success(server.signUp("ann@mail.test", "secret-1"), {}), { code, msg -> throw AssertionError("$code $msg") })
        var user: UserBean? = null
        error(success(logIn("ann@mail.test", "secret-1"), { user = it }), { code, msg -> throw AssertionError("$code $msg") })
        assertEquals("ann@mail.test", user!!.email)

        // fetchUserInfo takes the time in milliseconds as a string, together with SignUtil.sign of
        // that same string.
        val time = System.currentTimeMillis().toString()
        var email: String? = null
        api.fetchUserInfo(user!!.token, "100173", "EN", time, SignUtil.sign(time), "google-play")
            .success { email = it.email }
        assertEquals("ann@mail.test", email)
    }

    @Test
    fun wrongPasswordComesBackAs409() = runBlocking {
        server.signUp("bob@mail.test", "secret-1")
        var code = 0
        // code starts at 0, so if the error callback never runs the assertion compares 409 with 0
        // and fails.
        logIn("bob@mail.test", "secret-2").success { throw AssertionError("logged in") }.error { c, _ -> code = c }
        assertEquals(409, code)
    }

    @Test
    fun emailCheckAnswers410ForUnknownAnd406ForKnown() = runBlocking {
        var code = 0
        api.checkEmailRegister("nobody@mail.test", "google", "100173").error { c, _ -> code = c }
        assertEquals(410, code)

        server.signUp("cat@mail.test", "secret-1")
        var bean: CheckEmailRegisterBean? = null
        // This error callback takes a third argument, the answer's body, so the account is read
        // even from a 406.
        api.checkEmailRegister("cat@mail.test", "google", "100173").error { c, _, b -> code = c; bean = b }
        assertEquals(406, code)
        assertNotNull(bean)
        assertEquals("cat@mail.test", bean!!.account)
    }
}
