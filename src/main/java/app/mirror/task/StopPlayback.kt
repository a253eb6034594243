/*
 * Forwards each item of deviceInfoFlow to onDeviceInfo and suspends until collection ends.
 */
package app.mirror.task

import com.ellerix.mirrorto.vm.CastViewModel

suspend fun CastViewModel.stopPlayback() {
    this.deviceInfoFlow.collect { info ->
        onDeviceInfo(info)
    }
}
