/*
 * Pauses the selected renderer on the IO dispatcher, and returns at once when no device is set.
 */
package app.mirror.task

import app.dlna.PauseAction
import com.ellerix.mirrorto.vm.CastViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CastViewModel.pausePlayback() {
    val deviceIp = this.device ?: return
    withContext(Dispatchers.IO) {
        deviceManager.pause(deviceIp)
    }
}
