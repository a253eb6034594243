/*
 * Branches on a connection result from the caller. The port is used only on success. On failure,
 * the phone's address and the receiver's address are gathered into one log message before the view
 * model is reset.
 */
package com.ellerix.mirrorto.fragment

import android.util.Log
import android.widget.Toast
import app.common.LogHelper
import app.common.WifiUtil
import com.ellerix.mirrorto.R

/**
 * HomePageFragment.kt 中 startConnectOrTip 函数体
 *
 * startConnectOrTip(success: Boolean, port: Int)：
 * - success=true：关闭 loading 并开始投屏
 * - success=false：上报连接失败日志，关闭 loading，弹出连接失败提示，恢复 vm 状态
 */
private fun HomePageFragment.startConnectOrTip(success: Boolean, port: Int) {
    android.util.Log.d("HomePageFragment", "startConnectOrTip: thread name is ${Thread.currentThread().name},success = $success")
    if (success) {
        loadingDialog.dismiss()
        start(port)
    } else {
        val receiverIp = "手机ip:${WifiUtil.getWifiIpAddress(requireContext())}"
        val socketReceiveip = ","

        val itb = vm.receiverIp.get()
        val hostString = "投屏接收端的ip:$itb"
        val portString = "投屏接收端的端口:${vm.receiverPort.get()}"
        // The message joins the phone's Wi-Fi IP, the receiver IP and the receiver port, each with
        // a label and followed by a comma.
        LogHelper.sendLog(requireContext(), "投屏socket连接失败,$receiverIp$socketReceiveip$hostString,$portString,")

        loadingDialog.dismiss()
        Toast.makeText(requireContext(), getString(R.string.connection_failed_tip_pc), Toast.LENGTH_SHORT).show()
        vm.handleConnectFailed()
    }
}
