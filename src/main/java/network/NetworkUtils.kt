package network

import android.content.Context
import android.net.ConnectivityManager
import com.ixdelin.scrcpy.ServerApplication

object NetworkUtils {
    /**
     * True while the active network is mobile data or Wi-Fi, the same rule as
     * BasicActivity.showLoading.
     */
    @JvmStatic
    fun isConnected(): Boolean {
        val manager = ServerApplication.context.getSystemService(ConnectivityManager::class.java)
        val type = manager.activeNetworkInfo?.type
        return type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * True when ip (IPv4, dotted) lies in the subnet of one of the active network's own addresses.
     */
    @JvmStatic
    fun isSameSubnet(context: Context, ip: String?): Boolean {
        val target = ip?.let { ipv4ToInt(it) } ?: return false
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val links = manager.getLinkProperties(manager.activeNetwork)?.linkAddresses ?: return false
        return links.any { link ->
            val own = link.address.hostAddress?.let { ipv4ToInt(it) } ?: return@any false
            val mask = if (link.prefixLength == 0) 0 else -1 shl (32 - link.prefixLength)
            (own and mask) == (target and mask)
        }
    }

    private fun ipv4ToInt(ip: String): Int? {
        val parts = ip.trim().split(".")
        if (parts.size != 4) return null
        var value = 0
        for (part in parts) {
            val n = part.toIntOrNull() ?: return null
            if (n !in 0..255) return null
            value = (value shl 8) or n
        }
        return value
    }
}
