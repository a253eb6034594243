/*
 * Handles a decoded QR code on the connect screen along two paths. Codes containing "roomId" start
 * WebRtcService with the value after "=". Other codes are split on "&" into an IP and a port. They
 * are checked for the "mirrorto" marker and for being on the device's subnet, and then the home
 * page fragment opens an info socket on the IO dispatcher. Scan start and failure events are
 * reported along the way, and most exits call resetScanState so the next scan can be handled.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.os.Build
import android.util.Log
import com.ixdelin.scrcpy.util.LogUtil
import com.google.zxing.client.android.BeepManager
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.service.WebRtcService
import com.journeyapps.barcodescanner.BarcodeResult
import app.common.EventReporter
import app.config.constants.EventKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkUtils

/**
 * Nothing runs unless scanVm.setCanDecode(false) returns true; any exception thrown below is only
 * printed.
 */
suspend fun ConnectStatusActivity.barcodeResult(result: BarcodeResult?, beepManager: BeepManager) {
    try {
        if (scanVm.setCanDecode(false)) {
            LogUtil.d("ConnectStatusActivity", "barcodeResult: thread name is ${Thread.currentThread().name}")
            var content = result.toString()
            if (content.contains("roomId")) {
                // For example, "roomId=abc" splits into two parts and "abc" becomes the code. A
                // value with a second "=" gives three parts, so only the scan is reset.
                val content1 = content.split("=")
                if (content1.size == 2) {
                    // The service joins the room through this screen, which takes the capture result (code 1).
                    WebRtcService.hostActivity = this
                    val intent = Intent(this, WebRtcService::class.java)
                    intent.putExtra("code", content1[1])
                    intent.putExtra("action", "start")
                    // From Android O onward, startForegroundService is used here instead of
                    // startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent)
                    } else {
                        startService(intent)
                    }
                    resetScanState()
                } else {
                    resetScanState()
                }
                return
            }
            Log.d("ConnectStatusActivity", "barcodeResult: content = $content")
            beepManager.playBeepSound()
            val s = content.split("&")
            //ip
            val s1 = s.getOrNull(1)
            s1?.let {
                Log.d("ConnectStatusActivity", "barcodeResult: it = $it")
                ipRf.set(it)
            }
            LogUtil.d("ConnectStatusActivity", "barcodeResult: isSameSubnet = ${NetworkUtils.isSameSubnet(this, ipRf.get())}")

            val name = EventKeys.eventName
            val scanStartEvent = EventKeys.scanStartEvent
            EventReporter.reportEvent(this, eventName = name, mapOf(name to scanStartEvent))

            // This check runs after ipRf is set and the start event is reported, so a rejected
            // code has already replaced the stored IP.
            if (!content.contains("mirrorto", ignoreCase = true)) {
                toast(getString(R.string.tip_qrcode_error))
                resetScanState()
                EventReporter.reportEvent(this, eventName = EventKeys.eventName, mapOf(EventKeys.eventName to EventKeys.scanFailEvent))
                return
            }

            if (!NetworkUtils.isSameSubnet(this, ipRf.get())) {
                toast(getString(R.string.please_connect_to_the_same_wifi_network))
                resetScanState()
                EventReporter.reportEvent(this, eventName = EventKeys.eventName, mapOf(EventKeys.eventName to EventKeys.scanFailEvent))
                return
            }


            LogUtil.d("ConnectStatusActivity", "getCaptureManager: BarcodeResult = $result")

            LogUtil.d(
                "ConnectStatusActivity", "onActivityResult: content = $content"
            )

            //port
            s.getOrNull(2)?.let {
                // The port is checked only by toInt and is stored as the original string. A
                // non-numeric port resets the scan and returns.
                try {
                    it.toInt()
                    portRf.set(it)
                }catch (e: NumberFormatException){
                    e.printStackTrace()
                    resetScanState()
                    return
                }
            }

            val ip = ipRf.get()
            val port = portRf.get()
            LogUtil.d(
                "ConnectStatusActivity", "onActivityResult: ip = $ip,port = $port"
            )

            try {
                // When the code had no port field, this parses whatever portRf held before.
                val portInt = portRf.get().toInt()
                // This runs on the caller's context, before the socket work moves to the IO
                // dispatcher.
                findHomePageFragment()?.updateFromScan(1)
                withContext(Dispatchers.IO) {
                    findHomePageFragment()?.connectInfoSocket(
                        ipRf.get(), portInt, 0
                    )
                    // resetScanState runs here on the IO dispatcher, and again on the caller's
                    // context after withContext returns.
                    resetScanState()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                resetScanState()
                return
            }
            // The capture reference is cleared only after the connect attempt finishes without a
            // NumberFormatException.
            capture = null
            resetScanState()

        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
