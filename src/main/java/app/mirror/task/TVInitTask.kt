/*
 * Starts device discovery: without Wi-Fi it ends with an empty list; otherwise it restarts the
 * control point and schedules a ten-second empty check unless devices are already listed.
 */
package app.mirror.task

import android.app.Application
import app.common.WifiUtil
import com.ellerix.mirrorto.vm.TVMainViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun TVInitTask(vm: TVMainViewModel) {
    val app = vm.getApplication<Application>()
    if (!WifiUtil.isWifiConnected(app)) {
        vm.setUiState(STEP_STATE_DONE)
        vm.settings.devicesState.value = emptyList()
        return
    }

    vm.setUiState(STEP_STATE_REFRESHING)
    vm.settings.restartControlPoint()

    // Cancelling first leaves at most one pending empty check.
    vm.discoveryJob?.cancel()
    if (vm.deviceList.isNotEmpty()) {
        vm.setUiState(STEP_STATE_FAILED)
    } else {
        vm.discoveryJob = vm.viewModelScope.launch { DelayedEmptyCheckTask(vm) }
    }
}
