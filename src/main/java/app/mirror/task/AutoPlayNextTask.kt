/*
 * Advances a cast slideshow by one item after a fixed wait.
 */
package app.mirror.task

import android.util.Log
import com.ellerix.mirrorto.vm.CastViewModel
import kotlinx.coroutines.delay

/**
 * 自动播放下一张逻辑。
 * 10s 间隔后若仍处于播放状态，则自动 seekTo 到下一张。
 */
suspend fun AutoPlayNextTask(vm: CastViewModel) {
    Log.v("DLNA", "开启自动播放：${vm.isPlaying}")
    delay(10000)
    // This is checked after the wait, so stopping playback within it cancels the advance.
    if (!vm.isPlaying) {
        return
    }

    Log.v("DLNA", "播放下一张图片")
    vm.seekTo(vm.currentIndex.intValue + 1, false)
}
