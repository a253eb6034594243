/*
 * Plays the mediaList entry at the given index through playMedia.
 */
package app.mirror.task

import com.ellerix.mirrorto.vm.CastViewModel

suspend fun CastViewModel.playMediaAtIndex(index: Int) {
    val media = this.mediaList[index]
    this.playMedia(media)
}
