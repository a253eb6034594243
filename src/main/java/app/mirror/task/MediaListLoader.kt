/*
 * Starts the device manager on the IO dispatcher, replaces mediaList with the given items, records
 * each item's file name against its path in ServerHost.ipCache, and then seeks to the first item.
 */
package app.mirror.task

import app.dlna.StartRendererAction
import com.ellerix.mirrorto.repo.Media
import com.ellerix.mirrorto.vm.CastViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import server.ServerHost

suspend fun CastViewModel.mediaListLoader(media: List<Media>) {
    withContext(Dispatchers.IO) {
        deviceManager.start()
    }
    // Clearing before adding leaves only the new items, in their given order, with nothing kept
    // from an earlier load.
    this.mediaList.clear()
    this.mediaList.addAll(media)
    val server = ServerHost.server
    val collectionSizeOrDefault = media.size
    val mCollection = ArrayList<File>(collectionSizeOrDefault)
    val mCollectionIterator = media.iterator()
    while (mCollectionIterator.hasNext()) {
        val item = mCollectionIterator.next()
        mCollection.add(item.getFile())
    }
    // Make each file reachable through the embedded server by its name
    mCollection.forEach {
        ServerHost.ipCache.put(it.name, it.path)
    }
    this.seekTo(0, true)
}
