/*
 * Hosts the screen-casting page. It pairs a two-page ViewPager2, switched by the tvWifi and tvUsb
 * tabs under a sliding indicator, with a barcode scanner whose decoded codes start a connection. A
 * code containing roomId starts WebRtcService with the text after '=' as code, and the outcome
 * returns as a ConnectionStateEvent on the EventBus or through onActivityResult. Any other code is
 * parsed into ipRf and portRf and checked with WifiUtil.isInLocalNetwork; screen-capture consent
 * is then requested, and onActivityResult passes the address to ProjectionHelper.startCasting and
 * finishes. The canDecode flag lets one code through at a time, and the cached CaptureManager
 * follows the activity's lifecycle callbacks.
 */
package com.ellerix.mirrorto.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Point
import android.graphics.RectF
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.adapter2.CastPagerAdapter
import app.common.EventReporter
import app.common.SourceInfoLauncher
import app.common.WifiUtil
import app.dialog.CastScreenHelpDialog
import app.util3.ProjectionHelper
import app.webrtc.ConnectionStateEvent
import app.webrtc.WebRtcConnection
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.BeepManager
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityCastScreenBinding
import com.ellerix.mirrorto.fragment.CastScreenWiFiFragment
import com.ellerix.mirrorto.fragment.QrCodeFragment
import com.ellerix.mirrorto.service.WebRtcService
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CastScreenActivity : BasicActivity<ActivityCastScreenBinding>() {
    /**
     * Host and port parsed from the last address-style code, written in the scanner coroutine and
     * read in onActivityResult once the consent screen returns; portRf keeps its earlier value,
     * possibly null, when a code has no third ':'-separated part.
     */
    val ipRf = AtomicReference<String>()
    val portRf = AtomicReference<String>()

    /**
     * Created on first use, so the dismiss in onDestroy also creates it if it was never shown.
     */
    private val helpDialog by lazy {
        CastScreenHelpDialog(this)
    }

    /**
     * getQrCodeFragment expects index 0 of this adapter's fragments value to be a
     * CastScreenWiFiFragment; initView attaches the adapter to the pager.
     */
    private val castScreenAdapter by lazy {
        CastPagerAdapter(this)
    }

    private val fragmentTag = QrCodeFragment::class.java.name
    /**
     * Built once by getCaptureManager and null until then, so the lifecycle forwards below do
     * nothing before the scanner page asks for it.
     */
    private var capture: CaptureManager? = null

    // 为 false 时忽略扫码结果，避免重复处理
    var canDecode = AtomicBoolean(true)

    /**
     * Horizontal distance between the left edges of tvWifi and tvUsb in screen pixels; lefts of 40
     * and 400 give 360, which onPageSelected uses to move the slide. It relies on screen positions
     * and measured sizes, so both views must already be laid out.
     */
    private fun calTwoViewStartToStart(): Float { // 获取第一个View的位置和尺寸信息
        val firstViewRect = calculateRectOnScreen(binding.tvWifi)
        // 获取第二个View的位置和尺寸信息
        val secondViewRect = calculateRectOnScreen(binding.tvUsb)

        // 计算两个View起始边的距离
        return secondViewRect.left - firstViewRect.left
    }

    /**
     * Bounds in screen coordinates from getLocationOnScreen plus the measured size; a view at (40,
     * 120) measuring 200x60 gives RectF(40, 120, 240, 180).
     */
    private fun calculateRectOnScreen(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            location[0].toFloat() + view.measuredWidth,
            location[1].toFloat() + view.measuredHeight
        )
    }

    /**
     * On API 24 and above, asks for POST_NOTIFICATIONS with request code 1 when notifications are
     * off; below that nothing is requested.
     */
    private fun checkPermission() {
        val notificationManagerCompat =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!notificationManagerCompat.areNotificationsEnabled()) {
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
            }
        }
    }

    /**
     * Reads the full display size, system bars included, and stores it swapped, so a 1080x2400
     * screen sets WebRtcConnection.maxWidth to 2400 and maxHeight to 1080.
     */
    private fun getDeviceResolution() {
        val point = Point()
        window.windowManager.defaultDisplay.getRealSize(point)
        Log.e("TAG", "getDeviceResolution: " + point.x + "x" + point.y)
        WebRtcConnection.maxWidth = point.y
        WebRtcConnection.maxHeight = point.x
    }

    /**
     * Walks from page 0 of the casting pager to the second page of that fragment's
     * functionTypeAdapter; a failed cast or a null adapter yields null, so callers use ?. and
     * simply skip the UI update.
     */
    fun getQrCodeFragment(): QrCodeFragment? {
        return ((castScreenAdapter.fragments.value[0] as? CastScreenWiFiFragment)?.functionTypeAdapter?.fragments?.get(
            1
        ) as? QrCodeFragment)
    }

    /**
     * Runs a single ping to targetIp on the IO dispatcher and waits up to one second; any
     * exception while starting it gives false. The result comes from myWaitFor, so it reports
     * whether ping exited within the second, not its exit status.
     */
    private suspend fun inLocalLan(targetIp: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "inLocalLan: Thread name is ${Thread.currentThread().name}")
                val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", targetIp))
                val value = process.myWaitFor(1, TimeUnit.SECONDS)
                Log.d(TAG, "inLocalLan: value = $value")
                value
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Polls exitValue, which throws IllegalThreadStateException while the process runs, sleeping
     * for the remaining time plus 1 ms but at most 100 ms per round. With a one-second timeout
     * that is about ten 100 ms rounds before false; true means the process has ended, whatever its
     * exit code.
     */
    fun Process.myWaitFor(timeout: Long, unit: TimeUnit): Boolean {
        val startTime = System.nanoTime()
        var rem = unit.toNanos(timeout)
        while (true) {
            try {
                exitValue()
                return true
            } catch (ex: IllegalThreadStateException) {
                if (rem > 0)
                    Thread.sleep((TimeUnit.NANOSECONDS.toMillis(rem) + 1).coerceAtMost(100))
            }
            // The remaining time is measured from the start each round, so slow sleeps cannot
            // stretch the wait past the timeout by more than one round.
            rem = unit.toNanos(timeout) - (System.nanoTime() - startTime)
            if (rem <= 0) {
                return false
            }
        }
    }

    /**
     * Reads the process output until the stream closes, blocking meanwhile, and counts the host as
     * reachable unless the text contains 100% packet loss.
     */
    private fun Process.ping(): Boolean {
        val inputStreamReader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(inputStreamReader)
        val stringBuilder = StringBuilder()
        var line: String? = bufferedReader.readLine()
        while (line != null) {
            stringBuilder.append("$line\n")
            line = bufferedReader.readLine()
        }
        val content = stringBuilder.toString()
        Log.d(TAG, "ping: content = $content")
        return !content.contains("100% packet loss")
    }


    /**
     * Opens the system screen-capture consent; the answer arrives in onActivityResult under 1238,
     * which reads the ipRf and portRf already stored.
     */
    private fun start(isRemote: Boolean = false) {
        val mediaProjectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val captureIntent = mediaProjectionManager.createScreenCaptureIntent()
        @Suppress("DEPRECATION")
        startActivityForResult(
            captureIntent, 1238
        )
    }

    /**
     * The CaptureManager is built once and cached, so decodeContinuous is registered only on the
     * first call.
     */
    internal fun getCaptureManager(barcodeScannerView: DecoratedBarcodeView): CaptureManager {
        // The local copy allows smart casts on the nullable property; the field is assigned only
        // at the end, after the callback is registered.
        var capture = capture
        if (capture != null) {
            return capture
        }
        // Turns off the missing-camera-permission dialog and configures the manager from this
        // activity's launching intent.
        capture = CaptureManager(this, barcodeScannerView).apply {
            this.setShowMissingCameraPermissionDialog(false, "")
            this.initializeFromIntent(intent, null)
        }
        val beepManager = BeepManager(this)
        barcodeScannerView.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                // Each result is handled in a lifecycleScope coroutine, so showTipAndRescan can
                // suspend through its delay without blocking, and pending work ends with the
                // activity.
                lifecycleScope.launch {
                    try {
                        // Atomically claims the result: only the first one seen while canDecode is
                        // true continues, and the flag stays false until a reset path sets it
                        // again.
                        if (!canDecode.getAndSet(false)) return@launch
                        Log.d(TAG, "barcodeResult: thread name is ${Thread.currentThread().name}")
                        val content = result.toString()
                        if (content.contains("roomId")) {
                            val contentList = content.split("=")
                            // Only content with exactly one '=' is used, and the part after it
                            // becomes the "code" extra. When the service is started, the return
                            // below leaves canDecode false, so the outcome arrives through
                            // ConnectionEvent or onActivityResult.
                            if (contentList.size == 2) {
                                getQrCodeFragment()?.showConnecting()
                                // Set on WebRtcService as a static reference to this activity
                                // before the service starts.
                                WebRtcService.hostActivity = this@CastScreenActivity
                                val intent = Intent(this@CastScreenActivity, WebRtcService::class.java).apply {
                                    putExtra("code", contentList[1])
                                    putExtra("action", "start")
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent)
                                } else {
                                    startService(intent)
                                }
                            } else {
                                showTipAndRescan(R.string.tip_qrcode_error)
                            }
                            return@launch
                        }
                        beepManager.playBeepSound()
                        val strings = content.split(":")
                        strings.getOrNull(1)?.let {
                            ipRf.set(it.substring(2, it.length))
                        }
                        // A code without the substring 192 anywhere is rejected, and decoding
                        // resumes after the tip.
                        val hasKey = content.contains("192")
                        if (!hasKey) {
                            showTipAndRescan(R.string.tip_qrcode_error)
                            return@launch
                        }
                        val inLocalLanOk = WifiUtil.isInLocalNetwork(
                            this@CastScreenActivity,
                            ipRf.get()
                        )
                        if (inLocalLanOk) {
                            Log.d(TAG, "getCaptureManager: BarcodeResult = $result")
                            Log.d(TAG, "onActivityResult: content = $content")
                            // The port text must parse as an Int; a non-numeric one shows
                            // connection_failed, ends this result and leaves portRf unchanged,
                            // while a valid one is stored as text and the parsed number is
                            // dropped.
                            strings.getOrNull(2)?.let {
                                try {
                                    it.toInt()
                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                    showTipAndRescan(R.string.connection_failed)
                                    return@launch
                                }
                                portRf.set(it)
                            }
                            // canDecode stays false while consent is pending; onActivityResult
                            // sets it back only when consent is refused or another request code
                            // comes in.
                            start()
                            Log.d(TAG, "onActivityResult: ip = ${ipRf.get()},port = ${portRf.get()}")
                        } else {
                            showTipAndRescan(R.string.connection_failed)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showTipAndRescan(R.string.tip_qrcode_error)
                    }

                }

            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) {

            }

        })
        this.capture = capture
        return capture
    }

    /**
     * EventBus registration here pairs with the unregister in onDestroy, and the adapter is
     * attached before currentItem selects page 1, so the screen opens on the tvUsb tab.
     */
    override fun initView() {
        checkPermission()
        getDeviceResolution()
        EventBus.getDefault().register(this)
        SourceInfoLauncher.launch(this)
        binding.viewPager.adapter = castScreenAdapter
        binding.viewPager.currentItem = 1
        binding.tvWifi.setOnClickListener { onWifiTabClick(it) }
        binding.tvUsb.setOnClickListener { onUsbTabClick(it) }
        binding.ivBack.setOnClickListener { finish() }
        // Swiping is off, so only the tab clicks change pages.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 moves the slide left by the tab distance to sit under tvWifi; page 1
                // returns it to its layout position under tvUsb.
                val s = calTwoViewStartToStart()
                when (position) {
                    0 -> {
                        binding.tvWifi.setTextColor(resources.getColor(R.color.color_01224F))
                        binding.tvUsb.setTextColor(resources.getColor(R.color.color_9901224F))
                        binding.slide.animate().translationX(-s)
                    }

                    1 -> {
                        binding.tvWifi.setTextColor(resources.getColor(R.color.color_9901224F))
                        binding.tvUsb.setTextColor(resources.getColor(R.color.color_01224F))
                        binding.slide.animate().translationX(0f)
                    }
                }
            }
        })
        binding.ivBenefits.setOnClickListener { onVipClick(it) }
        binding.ivHelp.setOnClickListener { onHelpClick(it) }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful consent with data hands the stored address to ProjectionHelper.startCasting
        // and closes this screen; a successful result with null data does nothing, leaving
        // canDecode false.
        if (requestCode == 1238 && resultCode == RESULT_OK) {
            if (data != null) {
                showLoading()
                ProjectionHelper.startCasting(
                    this,
                    data,
                    resultCode,
                    ipRf.get(),
                    portRf.get()
                )
                hideLoading()
                finish()
            }
        } else if (requestCode == 1) {
            WebRtcService.webRtcClient?.onCaptureResult(resultCode, data)
            if (resultCode != RESULT_OK) {
                canDecode.set(false)
                getQrCodeFragment()?.showConnectFail()
            }
        }else {
            canDecode.set(true)
        }
    }

    /**
     * Shows [tip] on the QR code page, then lets the scanner decode again; the two-second pause
     * keeps a QR code still in view from being decoded again straight away.
     */
    private suspend fun showTipAndRescan(tip: Int) {
        getQrCodeFragment()?.showTip(tip)
        delay(2000)
        canDecode.set(true)
    }

    /**
     * Undoes initView's EventBus registration and releases the scanner if it was ever built.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        helpDialog.dismiss()
        capture?.let {
            it.onDestroy()
        }
    }

    /**
     * Delivered on the main thread: code 0 closes the activity, while any other code keeps
     * decoding off and shows the failure state, so a new scan needs another reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionStateEvent) {
        Log.e("eventbus", "Cast: ${event.code}")
        if (event.code == 0) {
            finish()
        } else {
                canDecode.set(false)
                getQrCodeFragment()?.showConnectFail()
        }
    }

    override fun onPause() {
        super.onPause()
        capture?.let {
            // Stops the inactivity timer and pauses the scanner while paused; onResume hands
            // control back to the scanner.
            it.onPause()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the CaptureManager also receives permission results once it exists.
        capture?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        capture?.onResume()
    }


    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        capture?.onSaveInstanceState(outState)
    }

    override fun getViewBinding(): ActivityCastScreenBinding {
        return ActivityCastScreenBinding.inflate(layoutInflater)
    }

    /**
     * tvUsb selects page 1 and tvWifi page 0; onPageSelected then recolours the tabs and moves the
     * slide.
     */
    private fun onUsbTabClick(view: View) {
        binding.viewPager.currentItem = 1
        EventReporter.reportEvent(this, "usb_Switch_wifi_click", null)
    }

    private fun onWifiTabClick(view: View) {
        EventReporter.reportEvent(this, "wifi_Switch_usb_click", null)
        binding.viewPager.currentItem = 0
    }

    /**
     * The event name reported depends on the page shown when clicked, 0 for the Wi-Fi tab and 1
     * for USB; BuyProductActivity opens from either page.
     */
    private fun onVipClick(view: View) {
        when (binding.viewPager.currentItem) {
            0 -> {
                EventReporter.reportEvent(this, "wifi_vip_btn_click", null)
            }

            1 -> {
                EventReporter.reportEvent(this, "usb_vip_btn_click", null)
            }
        }
        startActivity(Intent(this, BuyProductActivity::class.java))
    }

    /**
     * Reports by the current page as above; the first click also creates helpDialog through its
     * lazy delegate.
     */
    private fun onHelpClick(view: View) {
        when (binding.viewPager.currentItem) {
            0 -> {
                EventReporter.reportEvent(this, "wifi_help_btn_click", null)
            }

            1 -> {
                EventReporter.reportEvent(this, "usb_help_btn_click", null)
            }
        }
        helpDialog.show()
    }

    companion object {
        private const val TAG = "CastScreenActivity"
    }

}
