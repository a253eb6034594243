/*
 * Advertises this device over DNS-SD as a _MirrorToService._tcp service on the view model's Wi-Fi
 * address and server port, then refreshes device state 20 seconds later. The atomic _canRegister
 * flag lets at most one run go ahead each time it has been set to true.
 */
package app.mirror.task

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.vm.MainViewModel
import java.net.InetAddress
import kotlinx.coroutines.delay

internal class RegisterMdnsJob(
    private val viewModel: MainViewModel,
    private val nsdManager: NsdManager,
    private val serviceIndex: Int
) {
    suspend fun run() {
        val ipText = viewModel.wifiIp.get()
        LogUtil.log("registerMDns: ip is = $ipText")
        Log.d(
            "MainViewModel",
            "registerMDns: stateRF = ${viewModel.state.get()},needRegisterService = ${viewModel._canRegister.get()}"
        )
        // getAndSet clears the flag before the address is checked, so an empty address still uses
        // up the permission to register.
        if (!viewModel._canRegister.getAndSet(false) || ipText!!.isEmpty()) {
            LogUtil.log("already register!,ip = $ipText")
            return
        }
        LogUtil.log("registerMDns: coming")
        try {
            val inetAddress = InetAddress.getByName(ipText)
            LogUtil.log("registerMDns: host = $inetAddress")
            val serviceInfo = NsdServiceInfo().apply {
                serviceName = viewModel.androidName
                serviceType = "_MirrorToService._tcp"
                host = inetAddress
                port = viewModel.serverPort
                setAttribute("info", MainViewModel.buildInfoText(viewModel, serviceIndex))
            }
            val listener = NsdRegistrationListener(viewModel)
            // The listener is stored before registerService is called, so the view model already
            // holds it by the time registration callbacks can arrive.
            viewModel.registrationListener.set(listener)
            Log.d("MainViewModel", "registerMDns: serviceinfo serviceType = ${serviceInfo.serviceType}")
            nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, listener)
            delay(20000L)
            viewModel.refreshDeviceState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
