/*
 * Sets runningState to true ten seconds later unless the coroutine is cancelled first.
 */
package app.mirror.task

import com.ellerix.mirrorto.vm.CameraPreviewViewModel

suspend fun CameraPreviewTimeout(vm: CameraPreviewViewModel) {
    kotlinx.coroutines.delay(10_000)
    vm.runningState.value = true
}
