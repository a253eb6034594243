/*
 * Publishes the current Wi-Fi details to NetworkStateMonitor.wifiInfo; the value is null unless
 * Wi-Fi is among the capabilities' transports and their transport info is a WifiInfo.
 */
package app.common

import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NetworkStateMonitor.updateWifiState(network: Network?, networkCapabilities: NetworkCapabilities?) {
    val newWifiInfo = when {
        network != null &&
                networkCapabilities != null &&
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> withContext(
            Dispatchers.IO
        ) {
            networkCapabilities.transportInfo as? WifiInfo
        }
        else -> null
    }
    // Do not post a new value if nothing's changed
    val oldWifiInfo = NetworkStateMonitor.wifiInfo.value
    // Only SSID and RSSI are compared, so other WifiInfo changes alone emit nothing; null versus
    // non-null always differs through rssi.
    if (oldWifiInfo?.ssid != newWifiInfo?.ssid || oldWifiInfo?.rssi != newWifiInfo?.rssi) {
        NetworkStateMonitor.wifiInfo.emit(newWifiInfo)
    }
}
