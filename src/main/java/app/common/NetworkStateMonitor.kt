/*
 * Tracks the current Wi-Fi connection as a network callback and publishes it through a shared
 * state flow. Each availability or loss event calls updateNetworkState. It reads the active
 * network and then, on the application scope, publishes the connection info, or null when the
 * transport is not Wi-Fi or the SSID is unreadable. The flow lives in the companion, so all
 * monitors write the same value. instance lazily builds one monitor from the application context.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.application.MySubApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NetworkStateMonitor(context: Context) : ConnectivityManager.NetworkCallback() {

    companion object {
        /**
         * Stays null until a readable Wi-Fi connection is seen, and returns to null after loss.
         */
        val wifiInfo = MutableStateFlow<WifiInfo?>(null)
        val scopeWrapper = wifiInfo.asStateFlow()
        val instance by lazy { NetworkStateMonitor(MyApplication.context) }

        /**
         * True only for a non-null, non-blank SSID without "<unknown ssid>" in any letter case.
         */
        private fun isValidSsid(ssid: String?): Boolean {
            val invalidSsid = ssid?.takeIf {
                it != "<unknown ssid>" && !it.contains("<unknown ssid>", ignoreCase = true)
            }
            return !invalidSsid.isNullOrBlank()
        }
    }

    val connectivityManager =
        context.getSystemService("connectivity") as ConnectivityManager


    private val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager
    fun updateNetworkState() {
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        // 在应用作用域中根据当前网络刷新 Wi-Fi 名称
        MySubApplication.appScope.launch {
            val isWifi = network != null &&
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

            val info = if (isWifi) wifiManager.connectionInfo else null

            // Both the SSID check and the Wi-Fi check must pass to publish info.
            wifiInfo.value = if (isValidSsid(info?.ssid)) info else null
        }
    }

    /**
     * Drops an earlier registration of this callback, so that it can be registered again.
     */
    fun reset() {
        // Any exception from unregistering, such as for a callback never registered, is swallowed.
        runCatching { connectivityManager.unregisterNetworkCallback(this) }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        updateNetworkState()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        updateNetworkState()
    }
}
