/*
 * Holds the process-wide state of the embedded HTTP server: the running server, a coroutine scope
 * and the ipCache map that the file routes receive. getServerUrl builds the address to report,
 * preferring a Wi-Fi IPv4 address and falling back to loopback.
 */
package server

import android.util.Log
import io.ktor.server.engine.EmbeddedServer
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher

// ================== 服务器控制类 ==================
object ServerHost {
    /**
     * Assigned by ServerStartCoroutine after the server has started; it stays unchanged if startup
     * throws first.
     */
    @JvmField
    var server: EmbeddedServer<*, *>? = null

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and the single-thread
     * executor runs every coroutine in this scope on one thread.
     */
    @JvmField
    val scope = CoroutineScope(
        SupervisorJob() +
                Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    )

    // ================== IP地址获取 ==================
    @JvmField
    val ipCache = linkedMapOf<String, String>()

    @JvmStatic
    fun getServerUrl(): String {
        var serverIp: String? = null
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            // Interfaces whose name lacks the wlan prefix are skipped entirely, and the labeled
            // break leaves both loops at the first non-loopback IPv4 address.
            search@ while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                // 优先选 WiFi
                if (networkInterface.name.startsWith("wlan")) {
                    val addresses = networkInterface.inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        if (!address.isLoopbackAddress && address is Inet4Address) {
                            serverIp = address.hostAddress
                            break@search
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("KtorServer", "获取IP地址失败: ${e.stackTraceToString()}")
        }

        return "http://${serverIp ?: "127.0.0.1"}:8080"
    }
}
