package app.mirror.task

import android.net.wifi.WifiInfo
import android.util.Log
import com.ellerix.mirrorto.vm.TVMainViewModel
import kotlinx.coroutines.flow.FlowCollector
import org.cybergarage.upnp.Device
import org.slf4j.helpers.m_2
import util.WifiInfoUtil

/**
 * type 0 expects List<Device>, otherwise WifiInfo?; other value types throw ClassCastException.
 */
class TVFlowCollector(private val vm: TVMainViewModel, private val type: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (type == 0) {
            val devices = value as List<Device>
            Log.e("deviceAdded", "接收:${devices.size} ")

            // 检查当前设备是否在新列表中
            val isDeviceExists = devices.any { it.udn == m_2.e()?.udn }
            if (!isDeviceExists) {
                TVMainViewModel.selectedDevice.value = null
            }

            // Replace rather than merge so vanished devices drop out.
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
                vm.settings.devicesState.h(emptyList())
            } else if (WifiInfoUtil.ipAddress(wifiInfo) == vm.statusMessage.value) {
                if (m_2.e() != null) {
                    vm.setUiState(STEP_STATE_READY)
                }
            } else {
                TVMainViewModel.selectedDevice.value = null
                // Empty statusMessage means no earlier IP, so nothing to refresh.
                if (vm.statusMessage.value.isNotEmpty()) {
                    vm.refreshConnection(false)
                }
                vm.statusMessage.value = WifiInfoUtil.ipAddress(wifiInfo)
            }
        }
    }
}
