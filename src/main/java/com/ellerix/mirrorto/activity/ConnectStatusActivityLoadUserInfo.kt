/*
 * Fetches the account's user info using a timestamp and signature supplied by the caller. On
 * success it saves the result into UserSession and asks the home page fragment to redisplay it. On
 * error it only logs the message.
 */
package com.ellerix.mirrorto.activity

import android.util.Log
import api.AccountApi
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.bean.UserInfoBean
import app.config.constants.AppConstants
import logging.Logger
import app.session.UserSession

suspend fun ConnectStatusActivity.loadUserInfo(time: Long, sign: String){
    // The timestamp is sent as its decimal string, and the token is read from UserSession at call
    // time.
    Api.with(AccountApi::class.java)
        .fetchUserInfo(UserSession.getToken(), "YOUR_APP_ID", AppConstants.regionCode, time.toString(), sign, AppConstants.purchaseChannel)
        .success { userInfo: UserInfoBean ->
            Log.d("ConnectStatusActivity", "getUserInfo: success")
            UserSession.saveUserInfo(userInfo)
            findHomePageFragment()?.reShowUserInfo()

        }
        .error { code, message ->
            Logger.log("ConnectStatusActivity", message)
        }

}
