package com.ixdelin.scrcpy.util

import android.content.Context
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.util.concurrent.atomic.AtomicReference

object NetWorkUtil {
    /** This phone's Wi-Fi IPv4 address, kept when Wi-Fi comes up. */
    @JvmField
    val ipRF = AtomicReference<String>()

    /**
     * This phone's IPv4 address on the active network, or "" when there is none.
     */
    @JvmStatic
    fun getLANAddress(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val properties = manager.getLinkProperties(manager.activeNetwork) ?: return ""
        return properties.linkAddresses.map { it.address }.firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            ?.hostAddress ?: ""
    }
}
