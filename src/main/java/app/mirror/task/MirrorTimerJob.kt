/*
 * Counts seconds into the view model's signal: it resets requestSeq to 0, posts 0, then increments
 * and posts the counter every second until the coroutine is cancelled, e.g. 1 after one second and
 * 2 after two.
 */
package app.mirror.task

import android.util.Log
import com.ellerix.mirrorto.vm.MainViewModel
import kotlinx.coroutines.delay

internal class MirrorTimerJob(
    private val viewModel: MainViewModel
) {
    suspend fun run() {
        Log.d("MainViewModel", "startMirrorTime: Thread name is =${Thread.currentThread().name}")
        viewModel.requestSeq.set(0L)
        viewModel.signal.postValue(0L)
        delay(1000L)
        // Publishes the elapsed seconds once per second until cancelled
        while (true) {
            val nextValue = viewModel.requestSeq.incrementAndGet()
            viewModel.signal.postValue(nextValue)
            delay(1000L)
        }
    }
}
