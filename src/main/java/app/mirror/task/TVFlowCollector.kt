/*
 * Reacts to flow emissions for the TV screen: type 0 takes device lists and resyncs the shown
 * devices and the selection, while other types take Wi-Fi info and track IP changes, both through
 * setUiState and the shared currentDevice.
 */
package app.mirror.task

import android.net.wifi.WifiInfo
import android.util.Log
import com.ellerix.mirrorto.vm.TVMainViewModel
import kotlinx.coroutines.flow.FlowCollector
import org.cybergarage.upnp.Device
import android.text.format.Formatter

class TVFlowCollector(private val vm: TVMainViewModel, private val type: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (type == 0) {
            // The cast is unchecked, so the type value must match the flow being collected.
            val devices = value as List<Device>
            Log.e("deviceAdded", "接收:${devices.size} ")

            // 检查当前设备是否在新列表中
            val isDeviceExists = devices.any { it.udn == TVMainViewModel.currentDevice.value?.udn }
            // When nothing is selected, the comparison is against null, so the selection stays
            // null anyway.
            if (!isDeviceExists) {
                TVMainViewModel.currentDevice.value = null
            }

            vm.deviceListSource.clear()
            vm.deviceListSource.addAll(devices)

            if (vm.deviceList.isNotEmpty()) {
                vm.setUiState(STEP_STATE_FAILED)
            }
        } else {
            val wifiInfo = value as WifiInfo?
            if (wifiInfo == null) {
                Log.e("wifiInfoFlow", "initData: $wifiInfo")
                vm.setUiState(STEP_STATE_DONE)
                vm.settings.devicesState.value = emptyList()
            } else if (Formatter.formatIpAddress(wifiInfo.ipAddress) == vm.statusMessage.value) {
                if (TVMainViewModel.currentDevice.value != null) {
                    vm.setUiState(STEP_STATE_READY)
                }
            } else {
                TVMainViewModel.currentDevice.value = null
                // statusMessage is checked before it is overwritten, so only a change away from a
                // stored non-empty address triggers a refresh.
                if (vm.statusMessage.value.isNotEmpty()) {
                    vm.refreshConnection(false)
                }
                vm.statusMessage.value = Formatter.formatIpAddress(wifiInfo.ipAddress)
            }
        }
    }
}
