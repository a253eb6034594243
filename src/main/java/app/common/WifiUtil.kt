/*
 * Answers WiFi questions through the system WifiManager and ConnectivityManager: the current SSID,
 * the IP address as text, whether a target IP shares its first three octets, and whether WiFi is
 * connected. Only the SSID lookup is asynchronous; it runs on a shared IO scope and hands its
 * result back on the main thread, while the other methods run on the caller's thread.
 */
package app.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.util.Log
import androidx.core.content.getSystemService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * WiFi state and SSID helpers
 */
object WifiUtil {
    /**
     * SupervisorJob keeps one failed lookup from cancelling the other coroutines in this shared
     * scope.
     */
    private val scope = lazy {
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    }

    /**
     * An SSID counts as missing when it is empty or one of the two literal markers below; each
     * lookup stage is accepted only if its value passes this check.
     */
    fun isInvalidSsid(ssid: String): Boolean {
        return ssid == "<unknown ssid>" ||
                ssid == "0x" ||
                ssid.isEmpty()
    }

    fun launchSsidLookup(context: Context, callback: ((String?) -> Unit)?) {
        scope.value.launch(Dispatchers.IO) {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            var ssidResult = wifiManager?.connectionInfo?.ssid
            Log.d("WifiUtil", "getSSID: $ssidResult")
            // Quotes are stripped so a quoted name compares as plain text; null becomes an empty
            // string, which then counts as invalid.
            ssidResult = ssidResult?.replace("\"", "") ?: ""

            // Each fallback runs only when the previous stage left an invalid value, so the
            // callback gets the first usable name or an empty string, never null.
            if (isInvalidSsid(ssidResult)) {
                // fallback 1: ConnectivityManager
                val connectivity = context.getSystemService(ConnectivityManager::class.java)
                val info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                val fallback = info?.extraInfo
                Logger.debug("WifiUtil", "getSSID2 info = $fallback")
                val replace = fallback?.replace("\"", "") ?: ""
                ssidResult = replace

                if (isInvalidSsid(ssidResult)) {
                    // fallback 2: configured network with the current network id
                    val wifiMan = context.applicationContext
                        .getSystemService(Context.WIFI_SERVICE) as? WifiManager

                    var matchedSsid = ""
                    wifiMan?.let {
                        val id = it.connectionInfo.networkId
                        Log.d("WifiUtil", "getSSID3: id = $id")
                        if (it.configuredNetworks != null) {
                            val matched = it.configuredNetworks.firstOrNull { network ->
                                Log.d("WifiUtil", "getSSID3: SSID = ${network.SSID}")
                                // Picks the first configured network with the connection's
                                // networkId; with no match, matchedSsid stays empty.
                                id == network.networkId
                            }
                            if (matched != null) {
                                val ssid = matched.SSID

                                Logger.debug("WifiUtil", "match ssid =$ssid")

                                ssid?.apply {
                                    val replace = this.replace("\"", "")
                                    matchedSsid = replace
                                }
                            }
                        }
                    }
                    ssidResult = matchedSsid
                }
            }
            // The callback is invoked on the main thread, after all blocking system calls have
            // finished on IO.
            withContext(Dispatchers.Main) {
                callback?.invoke(ssidResult)
            }
        }
    }

    /**
     * Get the WiFi IP address
     */
    fun getWifiIpAddress(context: Context): String {
        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Convert    integer IP    address to string IP address
        val wifiInfo = wm.connectionInfo
        // formatIpAddress turns the packed int into dotted text; an ipAddress of 0 gives 0.0.0.0.
        val wifi = Formatter.formatIpAddress(wifiInfo.ipAddress)
        Log.d("WifiUtil", "getWiFiIpAddress: wifiIp = $wifi")
        return wifi

    }

    //网络数据位相同的网络
    fun isInLocalNetwork(context: Context, targetIp: String): Boolean {
        // 获取WiFi IP地址
        var wifiIp: String? = null
        try {
            wifiIp = getWifiIpAddress(context)

            // 将IP地址和指定的IP地址分割为列表
            val wifiIpParts = wifiIp.split(".")
            val specifiedIpParts = targetIp.split(".")

            Log.d("WifiUtil", "isInLocalNetwork: wifiIpParts = $wifiIpParts")
            Log.d("WifiUtil", "isInLocalNetwork: specifiedIpParts = $specifiedIpParts")

            // 只比较网络部分，假设是常见的A类、B类或C类地址
            // 这里以C类地址为例，比较前三个部分（网络ID）
            val wifiNetwork = wifiIpParts[0] + "." + wifiIpParts[1] + "." + wifiIpParts[2]
            val specifiedNetwork = specifiedIpParts[0] + "." + specifiedIpParts[1] + "." + specifiedIpParts[2]
            Log.d("WifiUtil", "isInLocalNetwork: wifiNetwork = $wifiNetwork,specifiedNetwork = $specifiedNetwork")

            val same = wifiNetwork == specifiedNetwork
            Log.d("WifiUtil", "isInLocalNetwork: same = $same")
            return same
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    fun isWifiConnected(context: Context): Boolean {
        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // WiFi must be enabled before the WiFi network is checked for a connection; a missing
        // service yields false.
        if (wifiManager?.wifiState == WifiManager.WIFI_STATE_ENABLED) {
            val connectivityManager = context.getSystemService<ConnectivityManager>()
            val networkInfo = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            return networkInfo?.isConnected ?: false
        }
        return false
    }
}
