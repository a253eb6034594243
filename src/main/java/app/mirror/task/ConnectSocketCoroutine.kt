/*
 * Tries a device's addresses in list order until one TCP connection opens within 4000 ms. It
 * records that ip and port on the view model and hands the socket to MainViewModel.runOnSocket. If
 * no address opens, it reports failure and removes the selected device.
 */
package app.mirror.task

import android.util.Log
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.bean.DeviceInfoBean
import com.ellerix.mirrorto.vm.MainViewModel
import java.net.InetSocketAddress
import java.net.Socket

internal suspend fun connectSocketCoroutine(
        deviceInfo: DeviceInfoBean,
        viewModel: MainViewModel,
        fragment: (Boolean, Int) -> Unit
) {
  val connectList = deviceInfo.getConnectInfoList()

  val maxIndex = connectList.lastIndex

  // An empty list gives lastIndex -1 and goes straight to failure. With three entries, indexes 0
  // to 2 are tried, and the loop breaks after index 2.
  if (maxIndex >= 0) {
    var index = 0

    while (true) {
      val connectInfo = deviceInfo.getConnectInfoList().get(index)
      Log.d("MainViewModel", "connect2: infoList[$index] = $connectInfo")

      try {
        val ip = connectInfo.ip
        val portStr = connectInfo.port ?: ""

        if (!ip.isNullOrEmpty() && !portStr.isNullOrEmpty()) {
          val socket = Socket().apply { tcpNoDelay = true }
          // A non-numeric port, or a refused or timed-out connect, throws here and moves on to the
          // next entry.
          socket.connect(InetSocketAddress(ip, portStr.toInt()), 4000)
          LogUtil.log("socket connect success!")
          viewModel.castIp.set(ip)
          viewModel.updatePort(portStr)
          MainViewModel.runOnSocket(viewModel, socket, fragment)
          return
        }
      } catch (e: Exception) {
        LogUtil.log("connectSocket: socket 连接失败端口是 ${viewModel.castPort.get()}")
        e.printStackTrace()
      }

      if (index == maxIndex) break
      index++
    }
  }
  // No address could be connected: report failure and fall back
  fragment.invoke(false, 0)
  viewModel.allowResume()
  val transferTo = viewModel.selectedDeviceName.get()
  if (transferTo != null) {
    viewModel.removeDevice(transferTo)
  }
}
