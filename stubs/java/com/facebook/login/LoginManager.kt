// Stand-in for the Facebook SDK login (com.facebook.android:facebook-login): it needs FacebookSdk set up, which reaches graph.facebook.com.
package com.facebook.login

import android.app.Activity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import org.json.JSONObject

/**
 * No Facebook app or account is here: a log-in reports an error to the registered callback, unless a test has set
 * the account that the next log-in signs in (setAccount).
 */
class LoginManager private constructor() {
    private var callback: FacebookCallback<LoginResult>? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        this.callback = callback
    }

    /** Signs in the account a test set, once: its token goes to onSuccess and Graph knows its profile from then on. */
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>?) {
        val (token, profile) = next ?: run {
            callback?.onError(FacebookException("Facebook login is not available"))
            return
        }
        next = null
        GraphRequest.profiles[token] = profile
        callback?.onSuccess(LoginResult(AccessToken(token)))
    }

    companion object {
        private val instance = LoginManager()
        private var next: Pair<String, JSONObject>? = null

        @JvmStatic
        fun getInstance(): LoginManager = instance

        /** A test's own call: the next log-in signs in with [token], whose Graph profile (/me) is [profile]. */
        @JvmStatic
        fun setAccount(token: String, profile: JSONObject) {
            next = token to profile
        }
    }
}
