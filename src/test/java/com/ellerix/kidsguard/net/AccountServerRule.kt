package com.ellerix.kidsguard.net

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import api.AccountApi
import app.session.UserSession
import com.ellerix.mirrorto.activity.LoginActivity
import com.ellerix.mirrorto.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import stubs.server.AccountServer
import util.PackedSizeCombiner

/**
 * Starts the stand-in account server for each test and points the app's network layer at it; with [account]
 * (email to password) that account is signed up first and the app starts logged out.
 */
class AccountServerRule(private val account: Pair<String, String>? = null) : ExternalResource() {
    lateinit var server: AccountServer
        private set

    override fun before() {
        server = AccountServer().start()
        System.setProperty(Api.SERVER, server.url)
        Api.init(ApplicationProvider.getApplicationContext(), false, false, true, "https://account.example/", "", "1.0")
        account?.let { (email, password) ->
            runBlocking { signUp(email, password) }
            UserSession.logout()
        }
    }

    override fun after() = server.stop()

    /** Creates an account through AccountApi, as the sign-up screen does. */
    suspend fun signUp(email: String, password: String, firstName: String = "Ann") =
        Api.with(AccountApi::class.java).loginWithPassword(
            email, PackedSizeCombiner.encodePassword(password), "", firstName, "", "100173", "device", "device", "Pixel", "android"
        )

    /** Logs the [account] in through the log-in screen, as the user does. */
    fun logIn() {
        val (email, password) = account!!
        val intent = Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java).putExtra("isSignIn", true)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.binding.etEmail.setText(email)
        login.binding.etPwd.setText(password)
        login.binding.btnLogin.performClick()
        awaitMain("the log-in") { login.isFinishing.takeIf { it } }
    }
}
