package app.login

import android.os.Bundle
import app.common.ThirdLoginManager
import app.config.constants.AppConstants
import com.ellerix.mirrorto.bean.ThirdLoginBean
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

/**
 * The Facebook log-in result that ThirdLoginManager.startFacebookLogin registers (kind 4): on
 * success the profile is read with the access token and reported as a ThirdLoginBean whose state
 * is the token.
 */
class GraphResponseCallback(private val manager: ThirdLoginManager, private val kind: Int) :
    FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val token = result.accessToken
        val request = GraphRequest.newMeRequest(token) { profile, response ->
            if (profile == null) {
                manager.loginCallback?.onThirdLoginFail(response?.error?.errorMessage.toString())
                return@newMeRequest
            }
            AppConstants.defaultSource = AppConstants.facebookSource
            manager.loginCallback?.onThirdLoginSuccess(ThirdLoginBean().FaceBookInfoToBean(profile, token.token))
        }
        request.parameters = Bundle().apply { putString("fields", "id,email,first_name,last_name") }
        request.executeAsync()
    }

    // Cancellation passes the text "null", as the Google path does.
    override fun onCancel() {
        manager.loginCallback?.onThirdLoginFail("null")
    }

    override fun onError(error: FacebookException) {
        manager.loginCallback?.onThirdLoginFail(error.message.toString())
    }
}
