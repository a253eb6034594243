/*
 * Shows the USB casting page and reports an analytics event each time it resumes. The view-more
 * button opens BuyProductActivity. The download button depends on login state: a logged-in user
 * gets the download link by email through sendEmail, and anyone else is sent to a fixed web page
 * in WebActivity. sendEmail signs the current timestamp and calls AccountApi.sendDownloadEmail. It
 * shows the success dialog on success and a toast on any error.
 */
package com.ellerix.mirrorto.fragment

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsUtil
import api.AccountApi
import app.common.EventReporter
import app.config.constants.AppConstants
import app.dialog.SendEmailSuccessDialog
import app.session.UserSession
import util.SignUtil
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BuyProductActivity
import com.ellerix.mirrorto.activity.WebActivity
import com.ellerix.mirrorto.databinding.FragmentCastScreenUSBBinding
import kotlinx.coroutines.launch

class CastScreenUSBFragment: CPBaseFragment<FragmentCastScreenUSBBinding>() {
    /**
     * Built on first use, which is the first successful send, and reused for later sends;
     * requireContext() throws if the fragment is detached at that moment.
     */
    private val successDialog by lazy {
        SendEmailSuccessDialog(requireContext())
    }
    companion object {
        fun newInstance() = CastScreenUSBFragment()
    }

    override fun initView() {
        vb.tvViewMore.setOnClickListener {
            EventReporter.reportEvent(requireContext(), "usb_view_btn_click", null)
            val intent = Intent(requireContext(), BuyProductActivity::class.java)
            startActivity(intent)
        }

        vb.tvDown.setOnClickListener {
            // Both branches report the same event, and page_name tells them apart: "pop" for the
            // email dialog, "web" for the browser page.
            if (UserSession.isLoggedIn()) {
                EventReporter.reportEvent(requireContext(), "usb_download_btn_click", mapOf("page_name" to "pop"))
                sendEmail()
            } else {
                EventReporter.reportEvent(requireContext(), "usb_download_btn_click", mapOf("page_name" to "web"))
                WebActivity.openUrl(
                    requireContext(),
                    "https://www.downloads.example/get-download-link/?short=screen-mirror&_gacid=1210614288.1670983827"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from BuyProductActivity or WebActivity reports the
        // page again.
        EventReporter.reportEvent(requireContext(), "usb_mirror_connect_show", null)
    }

    private fun sendEmail() {
        // lifecycleScope ties the request to the fragment's lifecycle, so it is cancelled once the
        // fragment is destroyed.
        lifecycleScope.launch {
            // The same timestamp string is sent as a field and passed to SignUtil.sign, so the
            // signature covers exactly the time value in this request.
            val requestTime = System.currentTimeMillis().toString()
            Api.with(AccountApi::class.java)
                .sendDownloadEmail(
                    timestamp = requestTime,
                    sign = SignUtil.sign(requestTime),
                    purchaseChannel = AppConstants.purchaseChannel,
                    email = UserSession.getEmail(),
                    token =  UserSession.getToken()
                )
                .success {
                    successDialog.show()
                    AnalyticsUtil.report(requireContext(), "download_email" , "send", "download_email")
                }
                .error { _, _ ->
                    Toast.makeText(requireContext(), getString(R.string.send_email_fail), Toast.LENGTH_SHORT).show()
                }
        }
    }

}
