/*
 * Cancels the polling, progress and reconnect jobs even without a device, then stops the selected
 * renderer on the IO dispatcher.
 */
package app.mirror.task

import app.dlna.StopAction
import com.ellerix.mirrorto.vm.CastViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CastViewModel.releaseJobs() {
    this.pollingJob?.cancel()
    this.progressJob?.cancel()
    this.reconnectJob?.cancel()
    val deviceIp = this.device ?: return
    withContext(Dispatchers.IO) {
        deviceManager.stop(deviceIp)
    }
}
