package com.ellerix.mirrorto.web

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.NetworkCapabilities

/** The phone's networks with their addresses, read from ConnectivityManager. */
class NetworkHelper(context: Context) {
    /** One network: "Wi-Fi", "Cellular", "Ethernet" or "Other", and its link addresses. */
    data class IpInfo(val interfaceType: String, val addresses: List<LinkAddress>)

    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun getIpInfo(): List<IpInfo> = manager.allNetworks.mapNotNull { network ->
        val capabilities = manager.getNetworkCapabilities(network) ?: return@mapNotNull null
        val properties = manager.getLinkProperties(network) ?: return@mapNotNull null
        val type = when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            else -> "Other"
        }
        IpInfo(type, properties.linkAddresses)
    }
}
