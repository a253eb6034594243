/*
 * After ten seconds, switches to the waiting state if discovery has found no devices.
 */
package app.mirror.task

import com.ellerix.mirrorto.vm.TVMainViewModel
import kotlinx.coroutines.delay

suspend fun DelayedEmptyCheckTask(vm: TVMainViewModel) {
    delay(10000)
    if (vm.deviceList.isEmpty()) {
        vm.setUiState(STEP_STATE_WAITING)
    }
}
