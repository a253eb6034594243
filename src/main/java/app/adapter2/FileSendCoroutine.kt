package app.adapter2

import com.ellerix.mirrorto.bean.DeviceInfoBean
import kotlinx.coroutines.CoroutineScope

/**
 * Called per device on click. If it throws or is cancelled, the closing j(false) in
 * clickCallBackBlock does not run.
 */
typealias FileSendBodyCoroutine = suspend (DeviceInfoBean) -> Unit

/**
 * Marks the holder as connecting while the adapter's click callback runs for the device.
 */
fun clickCallBackBlock(
    holder: FileSendViewHolder,
    adapter: FileSendAdapter,
    device: DeviceInfoBean,
): suspend CoroutineScope.() -> Unit = {
    holder.connecting.value = true
    adapter.clickCallBack(device)
    holder.connecting.value = false
}
