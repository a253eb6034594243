/*
 * Handles the result of a screen-mirroring socket connection attempt: on success it closes the
 * loading dialog and calls start with num, and on failure it logs the phone's Wi-Fi IP and the
 * receiver's IP and port, closes the dialog, shows a toast and calls mainVM.onConnectFailed.
 */
package com.ellerix.mirrorto.activity

import android.util.Log
import android.widget.Toast
import com.ellerix.mirrorto.R
import app.common.LogHelper
import app.common.WifiUtil

internal fun ConnectStatusActivity.startConnectOrTipResult(success: Boolean, num: Int) {
    Log.d("ConnectStatusActivity", "startConnectOrTip: thread name is " + Thread.currentThread().name + ",success = " + success)
    if (success) {
        loadingDialog.dismiss()
        this.start(num)
    } else {
        LogHelper.sendLog(
            this,
            "投屏socket连接失败," + "手机ip:" + WifiUtil.getWifiIpAddress(this) + ","
                + "投屏接收端的ip:" + ipRf.get() + ","
                + "投屏接收端的端口:" + portRf.get() + ","
        )
        loadingDialog.dismiss()
        Toast.makeText(this, this.getString(R.string.connection_failed_tip_pc), Toast.LENGTH_SHORT)
            .show()
        mainVM.onConnectFailed()
    }
}
