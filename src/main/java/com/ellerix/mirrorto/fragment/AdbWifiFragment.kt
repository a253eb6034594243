/*
 * Shows a carousel of four banner images, a button leading to the purchase screen and a download
 * button. The download button branches on login state. A logged-in user is emailed a download link
 * through the account API and then sees a success dialog or a failure toast. Anyone else is sent
 * to a web page. Button taps and each resume report analytics events.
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
import util.SignUtil
import app.session.UserSession
import util.SizeFactory
import com.bumptech.glide.Glide
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BuyProductActivity
import com.ellerix.mirrorto.activity.WebActivity
import com.ellerix.mirrorto.databinding.FragmentAdbWifiBinding
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import kotlinx.coroutines.launch

class AdbWifiFragment : CPBaseFragment<FragmentAdbWifiBinding>() {

    /**
     * Resource ids in carousel order; the adapter receives these ints directly as its page data.
     */
    private val bannerImageIds = listOf(
        R.drawable.ic_banner_1,
        R.drawable.ic_banner_2,
        R.drawable.ic_banner_3,
        R.drawable.ic_banner_4
    )

    /**
     * Built on the first successful send and reused afterwards; it needs an attached fragment
     * because it calls requireContext.
     */
    private val successDialog: SendEmailSuccessDialog by lazy {
        SendEmailSuccessDialog(requireContext())
    }

    override fun initView() {

        // The carousel corners are rounded by 16 dp, converted to pixels for this device.
        vb.banner.setAdapter(
            object : BannerImageAdapter<Int>(bannerImageIds) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: Int,
                    position: Int,
                    size: Int
                ) {
                    // Glide loads each page's drawable id into that holder's image view.
                    Glide.with(holder.imageView)
                        .load(data)
                        .into(holder.imageView)
                }
            },
            false
        )
            .setBannerRound(
                SizeFactory.dpToPx(requireContext(), 16f),
            )

        vb.tvViewMore.setOnClickListener {
            EventReporter.reportEvent(requireContext(), "wifi_view_btn_click", null)
            startActivity(Intent(requireContext(), BuyProductActivity::class.java))
        }
        vb.tvDown.setOnClickListener { onDownloadClick() }
    }

    /**
     * Both branches report the same event, and only page_name differs: pop for the email path and
     * web for the browser path.
     */
    private fun onDownloadClick() {
        if (UserSession.isLoggedIn()) {
            EventReporter.reportEvent(
                requireContext(),
                "wifi_download_btn_click",
                mapOf("page_name" to "pop")
            )
            sendEmail()
        } else {
            EventReporter.reportEvent(
                requireContext(),
                "wifi_download_btn_click",
                mapOf("page_name" to "web")
            )
            WebActivity.openUrl(
                requireContext(),
                "https://www.download-site.example/get-download-link/?short=screen-mirror&_gacid=1210614288.1670983827"
            )
        }
    }

    /**
     * Reports a show event on every resume, including each return from the purchase or web
     * screens.
     */
    override fun onResume() {
        super.onResume()
        EventReporter.reportEvent(requireContext(), "wifi_mirror_connect_show", null)
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled when the fragment's lifecycle is
     * destroyed.
     */
    private fun sendEmail() {
        lifecycleScope.launch {
            // One timestamp string feeds both the signature and the timestamp field, so the two
            // always match.
            val time = System.currentTimeMillis().toString()
            Api.with(AccountApi::class.java)
                .sendDownloadEmail(
                    sign = SignUtil.sign(time),
                    timestamp = time,
                    purchaseChannel = AppConstants.purchaseChannel,
                    email = UserSession.getEmail(),
                    token = UserSession.getToken(),
                ).success {
                    successDialog.show()
                    AnalyticsUtil.report(requireContext(), "download_email", "send", "download_email")
                }.error { code, errorMsg ->
                    Toast.makeText(requireContext(), getString(R.string.send_email_fail), Toast.LENGTH_SHORT).show()
                }
        }

    }
}
