/*
 * Routes one single-argument callback to one of eleven bodies, chosen by the selector fixed at
 * construction, using two captured values. Callers build an instance with a selector and two
 * values, then invoke it with p1. Each branch casts firstArg, secondArg and p1 to the types it
 * needs, so a value of the wrong type for the chosen selector throws ClassCastException only when
 * the callback runs. Branches either forward to a helper and return its result, or perform side
 * effects and return Unit.
 */
package app.callbacks

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import m5.FileAdapter
import app.billing.GooglePayHelper
import app.common.ShowToast
import app.connection.ConnectionState
import app.dialog.FileTransferDialog
import app.tv.ui.DeviceItemList
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.vm.TVMainViewModel
import io.ktor.http.HeaderValueParam
import io.ktor.http.Parameters
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.network.sockets.CIOReaderKt
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.CreatePluginUtilsKt
import io.ktor.server.http.PushKt
import io.ktor.server.http.content.StaticContentConfig
import io.ktor.server.response.ResponsePushBuilder
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.jvm.internal.E_2
import org.cybergarage.upnp.Device

/** Shared callback object with two captured values; [selector] picks the body that [invoke] runs. */
class CapturingSwitchFunction(
    val selector: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any selector outside 0 through 9 falls into the else branch, so an unexpected value runs
        // the file-list update rather than being rejected.
        return when (selector) {
            0 -> HttpAuthHeader.Parameterized.a(firstArg as HttpAuthHeader.Parameterized, secondArg as HeaderValueEncoding, p1 as HeaderValueParam)
            // Removes the captured Runnable through removeCallbacks on firstArg's field a; p1 is
            // ignored, and Unit is returned so the branch still yields a value.
            1 -> {
                (firstArg as D9.d_2).a.removeCallbacks(secondArg as Runnable)
                Unit
            }
            2 -> PushKt.a(firstArg as String, secondArg as Parameters, p1 as ResponsePushBuilder)
            3 -> {
                // p1 is unused here; only the two captured values take part.
                val owner = (secondArg as M9.b_2).b
                (firstArg as M9.c_2).g(owner)
                Unit
            }
            4 -> {
                val helper = firstArg as GooglePayHelper
                val onState = secondArg as ((ConnectionState) -> Unit)?
                val state = p1 as ConnectionState
                // The helper's state is stored before the listener fires, so a listener that reads
                // connectionState already sees the new value.
                helper.connectionState = state
                // Each state is forwarded unchanged; a null listener only skips the notification,
                // and the state is still recorded.
                when (state) {
                    ConnectionState.CONNECTING -> onState?.invoke(ConnectionState.CONNECTING)
                    ConnectionState.CONNECTED -> onState?.invoke(ConnectionState.CONNECTED)
                    ConnectionState.CLOSED -> onState?.invoke(ConnectionState.CLOSED)
                }
                Unit
            }
            5 -> CIOReaderKt.a(firstArg as E_2, secondArg as ReadableByteChannel, p1 as ByteBuffer)
            6 -> CreatePluginUtilsKt.c(firstArg as String, secondArg as Function1<ApplicationCallPipeline, *>, p1 as ApplicationCallPipeline)
            7 -> StaticContentConfig.d(firstArg as Function1<StaticContentConfig, *>, secondArg as StaticContentConfig, p1)
            8 -> {
                // Items are keyed by each element's toString(), so two devices with equal strings
                // give duplicate keys, and Compose lazy lists require unique keys.
                val deviceList = firstArg as List<*>
                (p1 as LazyListScope).items(
                    count = deviceList.size,
                    key = { index -> deviceList[index].toString() },
                    contentType = { null },
                    itemContent = { index ->
                        DeviceItemList(deviceList, index, secondArg as Function1<*, *>)
                    }
                )
                Unit
            }
            9 -> {
                val device = p1 as Device
                ShowToast(firstArg as Context, "连接成功")
                val viewModel = secondArg as TVMainViewModel
                // The device is stored before isSearching is set to false.
                viewModel.updateDevice(device)
                viewModel.isSearching.value = false
                Unit
            }
            else -> {
                // The dialog's items are replaced in place: the list is cleared, refilled from p1,
                // and then the adapter is told to redraw everything with notifyDataSetChanged.
                val list = p1 as List<*>?
                LogUtil.d("FileTransferDialog", "it = $list")
                (firstArg as FileTransferDialog).items.clear()
                (firstArg as FileTransferDialog).items.addAll(list!!)
                (secondArg as FileAdapter).notifyDataSetChanged()
                Unit
            }
        }
    }
}
