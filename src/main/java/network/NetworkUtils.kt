package network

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
}
