/*
 * Runs one of several fixed single-argument operations, chosen by the index given at construction,
 * so one class can serve as many different (Any?) -> Any? functions. Each branch either casts its
 * argument to the type it expects and forwards it, returns the argument or a constant, or performs
 * a side effect and returns Unit. Branches 15 and 18 write shared app state: remote config values
 * into EventKeys, and a permission-rejection flag into AppStorage.
 */
package io.ktor.server.routing

import android.util.Log
import com.alibaba.fastjson.JSON
import com.ellerix.mirrorto.application.MySubApplication
import app.config.constants.EventKeys
import io.ktor.util.CaseInsensitiveMap
import io.ktor.util.CaseInsensitiveString
import io.ktor.utils.io.LookAheadSuspendSession
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension
import io.ktor.websocket.WebSocketExtensionHeader
import io.ktor.websocket.WebSocketExtensionsConfig
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.ZipFilesKt
import org.cybergarage.upnp.Device
import source.SuspendSource
import app.session.AppStorage

/**
 * The index is fixed per instance, and any value outside 0..20 falls through to the null check.
 */
class SwitchFunction1(val index: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // An argument of the wrong type makes the as cast throw ClassCastException before the
        // target is called.
        return when (index) {
            0 -> RoutingRoot.a(p as RoutingResolveTrace)
            1 -> CaseInsensitiveMap.a(p as Map.Entry<*, *>)
            2 -> CaseInsensitiveMap.d(p as Map.Entry<*, *>)
            3 -> CaseInsensitiveMap.b(p as CaseInsensitiveString)
            4 -> CaseInsensitiveMap.e(p as String)
            5 -> LookAheadSuspendSession.a(p as SuspendSource)
            6 -> WebSocketDeflateExtension.Config.a(p as List<*>)
            7 -> WebSocketDeflateExtension.Config.c(p as Frame)
            8 -> WebSocketExtensionHeader.a(p as String)
            9 -> WebSocketExtensionsConfig.a(p)
            10 -> (p as CharSequence).toString()
            11 -> p
            12 -> Unit
            13 -> ResourceFileSystem.b(p as ZipEntry)
            14 -> ZipFilesKt.a(p as ZipEntry)
            15 -> {
                MySubApplication.remoteConfig?.let {
                    val shareOpen = it.getBoolean("share_open")
                    Log.d("MySubApplication", "onCreate: getConfigKey(share_open) = $shareOpen")
                    EventKeys.shareOpen = shareOpen
                }
                MySubApplication.remoteConfig?.let {
                    val string = it.getString("card_url")
                    // A null or empty card_url leaves the existing EventKeys.cardUrls as they
                    // were.
                    if (!string.isNullOrEmpty()) {
                        val data = JSON.parseObject(string).getJSONArray("data")
                        // Only the first two entries of data are copied, so a three-element array
                        // gives a list of two.
                        val urls = arrayOfNulls<String>(2)
                        val url1 = data.getString(0)
                        val url2 = data.getString(1)
                        urls[0] = url1
                        urls[1] = url2
                        Log.d("MySubApplication", "onCreate: url1= $url1,url2 = $url2")
                        val list = arrayListOf(*urls)
                        Log.d("Constants", "setCardUrl: list = $list")
                        // Clearing before addAll replaces the stored URLs instead of appending to
                        // them.
                        EventKeys.cardUrls.clear()
                        EventKeys.cardUrls.addAll(list)
                    }
                }
                Unit
            }
            16 -> (p as Device).udn
            17 -> "UPNP_DEVICE"
            18 -> {
                val map = p as Map<*, Boolean>
                // Any refused permission marks file receiving as rejected
                if (map.any { !it.value }) {
                    // The flag is only ever set to true here, so an all-granted map leaves any
                    // earlier value unchanged.
                    AppStorage.editor().putBoolean("KEY_REJECT_FILE_PERMISSION", true).apply()
                }
                Unit
            }
            19 -> (p as Sequence<*>).iterator()
            20 -> p
            else -> p == null
        }
    }
}
