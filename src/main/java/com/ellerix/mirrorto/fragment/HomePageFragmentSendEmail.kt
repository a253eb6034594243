/*
 * Asks the account API to send a download email to the given address, then reports the outcome:
 * success shows a dialog and logs an analytics event, and failure shows a toast.
 */
package com.ellerix.mirrorto.fragment

import android.widget.Toast
import app.config.constants.AppConstants
import app.session.UserSession
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import analytics.AnalyticsUtil
import api.AccountApi
import util.SignUtil
import request.sendDownloadEmail

private suspend fun HomePageFragment.sendEmail(email: String) {
    // The current time in milliseconds is sent as a string and also signed, so the request carries
    // a signature over its own timestamp.
    val timeStamp = System.currentTimeMillis().toString()
    val sign = SignUtil.sign(timeStamp)
    Api.with(AccountApi::class.java).sendDownloadEmail(
        timeStamp,
        sign,
        AppConstants.purchaseChannel,
        email,
        UserSession.getToken()
    )
        .success { onSendEmailSucceeded(it) }
        .error { code, message -> onSendEmailFailed(code, message) }
}

/**
 * HomePageFragment.kt 中 sendEmail success 回调体
 */
private fun HomePageFragment.onSendEmailSucceeded(data: Any?) {
    sendSuccessDialog.show()
    AnalyticsUtil.report(requireContext(), "download_email", "send", "download_email")
}

/**
 * HomePageFragment.kt 中 sendEmail error 回调体
 */
private fun HomePageFragment.onSendEmailFailed(code: Int, message: String) {
    // The code and message are ignored, so the user sees only the fixed failure text.
    Toast.makeText(requireContext(), requireContext().getString(R.string.send_email_fail), Toast.LENGTH_SHORT).show()
}
