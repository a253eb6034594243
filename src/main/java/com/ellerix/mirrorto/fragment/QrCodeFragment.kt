/*
 * Drives the QR-code scanning screen of the cast flow: it gets camera permission, passes its
 * barcode view to the hosting CastScreenActivity's capture manager and swaps the layout between
 * the scanning, connecting and failure states. The activity calls showConnecting, showConnectFail
 * and showTip to drive those states, and the retry button re-arms decoding through the activity's
 * canDecode flag. A persisted rejection flag decides whether the fragment asks for camera
 * permission again or opens the app's system settings page. The download button either emails a
 * signed request for logged-in users or opens a web page.
 */
package com.ellerix.mirrorto.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BuyProductActivity
import com.ellerix.mirrorto.activity.CastScreenActivity
import com.ellerix.mirrorto.activity.WebActivity
import com.ellerix.mirrorto.databinding.FragmentQrCodeBinding
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.EventReporter
import util.SignUtil
import app.config.constants.AppConstants
import app.session.AppStorage
import app.session.UserSession
import app.dialog.RequestPermissionDialog
import app.dialog.SendEmailSuccessDialog
import analytics.AnalyticsUtil
import api.AccountApi

class QrCodeFragment : CPBaseFragment<FragmentQrCodeBinding>() {
    /**
     * Built on first use, since requireContext() needs the fragment attached; confirming the
     * dialog starts the permission request.
     */
    private val requestCameraPermissionDialog by lazy {
        RequestPermissionDialog(requireContext(), R.string.record_camera_permission) {
            requestCameraPermission()
        }
    }

    internal val successDialog by lazy {
        SendEmailSuccessDialog(requireContext())
    }

    /**
     * Lets code outside the fragment reach the scanner view without going through the binding.
     */
    fun getBarcodeView(): DecoratedBarcodeView {
        return vb.barcodeView
    }

    private fun requestCameraPermission() {
        // The flag is only written in onRequestPermissionsResult after a denial, so after one
        // refusal every later request opens the app details settings page instead.
        if (!AppStorage.preferences.getBoolean("KEY_REJECT_CAMERA_PERMISSION", false)) {
            // 1568 is the camera permission request code checked in onRequestPermissionsResult
            requestPermissions(arrayOf(
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                ), 1568)
        } else {
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The package scheme URI tells the settings screen which app's details to show.
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            requireContext().startActivity(intent)
        }
    }

    override fun initView() {
        // Scanning is only wired to the capture manager once CAMERA is granted; otherwise the
        // explanation dialog comes first and capture starts later from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermissionDialog.show()
        } else {
            (requireActivity() as? CastScreenActivity)?.getCaptureManager(vb.barcodeView)
        }

        vb.tvViewMore.setOnClickListener {
            EventReporter.reportEvent(requireContext(), "wifi_view_btn_click", null)
            startActivity(Intent(requireContext(), BuyProductActivity::class.java))
        }
        // The page_name value records which route was taken: pop for the email route, web for the
        // browser route.
        vb.tvDown.setOnClickListener {
            if (UserSession.isLoggedIn()) {
                EventReporter.reportEvent(requireContext(), "wifi_download_btn_click", mapOf("page_name" to "pop"))

                sendEmail()
            } else {
                EventReporter.reportEvent(requireContext(), "wifi_download_btn_click", mapOf("page_name" to "web"))

                WebActivity.openUrl(requireContext(), "https://www.mirror-vendor.example/get-download-link/?short=screen-mirror&_gacid=GA_CLIENT_ID")
            }
        }
        // Decoding is switched back on before the scanning layout is shown again, so the next
        // scanned code is processed.
        vb.tvRetry.setOnClickListener {
            (activity as CastScreenActivity).canDecode.set(true)
            showDefaultView(View.VISIBLE)
        }
    }

    override fun onPause() {
        super.onPause()
        vb.barcodeView.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers empty results
        if (grantResults.isEmpty()) return
        // grantResults[0] is the CAMERA result because CAMERA comes first in the requested array;
        // the RECORD_AUDIO result is not read.
        when {
            requestCode == 1568 && grantResults[0] != PackageManager.PERMISSION_GRANTED -> {
                AppStorage.editor.putBoolean("KEY_REJECT_CAMERA_PERMISSION", true).apply()
            }
            requestCode == 1568 && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                (requireActivity() as? CastScreenActivity)?.getCaptureManager(vb.barcodeView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "QrCode onResume")
        vb.barcodeView.resume()
    }

    /**
     * The scanner camera follows the fragment's visibility hint, resuming when it becomes visible
     * and pausing when it is hidden.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            vb.barcodeView.resume()
        } else {
            vb.barcodeView.pause()
        }
    }

    fun showConnectFail() {
        // showDefaultView forces every status view to GONE, so the status views must be set after
        // this call, as they are here.
        showDefaultView(View.GONE)
        vb.tvWaiting.visibility = View.GONE
        vb.tvFail.visibility = View.VISIBLE
        vb.tvFailTips.visibility = View.VISIBLE
        vb.tvRetry.visibility = View.VISIBLE
    }

    fun showConnecting() {
        showDefaultView(View.GONE)
        vb.tvWaiting.visibility = View.VISIBLE
        vb.tvFail.visibility = View.GONE
        vb.tvFailTips.visibility = View.GONE
        vb.tvRetry.visibility = View.GONE
    }

    /**
     * The tip hides itself after 2000 ms; because it runs in lifecycleScope, the pending hide is
     * cancelled if the fragment's lifecycle is destroyed.
     */
    fun showTip(tip: Int) {
        lifecycleScope.launch {
            vb.tvTip.text = getString(tip)
            vb.vgTip.visibility = View.VISIBLE
            delay(2000)
            vb.vgTip.visibility = View.GONE
        }

    }

    private fun sendEmail() {
        lifecycleScope.launch {
            // The current time in milliseconds acts as the signed value; it is sent alongside its
            // SignUtil signature, the purchase channel and the session email and token.
            val signDate = System.currentTimeMillis().toString()
            val apiService: AccountApi = Api.with(AccountApi::class.java)
            apiService.sendDownloadEmail(
                signDate, SignUtil.sign(signDate), AppConstants.purchaseChannel, UserSession.getEmail(), UserSession.getToken()
            ).success {
                successDialog.show()
                AnalyticsUtil.report(requireContext(), "download_email", "send", "download_email")
            }.error { code, msg ->
                Toast.makeText(requireContext(), getString(R.string.send_email_fail), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The main scan views take the given visibility, while the waiting, failure and retry views
     * are always hidden, so each state method starts from a clean layout.
     */
    private fun showDefaultView(visibility: Int) {
        vb.tvDown.visibility = visibility
        vb.tvDesc1.visibility = visibility
        vb.tvViewMore.visibility = visibility
        vb.barcodeView.visibility = visibility
        vb.tvWaiting.visibility = View.GONE
        vb.tvFail.visibility = View.GONE
        vb.tvFailTips.visibility = View.GONE
        vb.tvRetry.visibility = View.GONE
    }

    companion object {
        private const val TAG = "QrCodeFragment"

    }
}
