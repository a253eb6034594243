/*
 * Loads media through the view model's repository and files the result into view-model state,
 * choosing the query by isSelectMode. In select mode it queries images and videos, groups them by
 * parent directory into selectionsByPath and picks a starting directory. Otherwise it queries
 * documents and replaces selectedItems. A null or empty query returns early and leaves both
 * collections as they were.
 */
package app.mirror.task

import androidx.fragment.app.FragmentActivity
import com.ellerix.mirrorto.vm.SelectMediaViewModel
import java.io.File

internal class GroupMediaJob(
    private val viewModel: SelectMediaViewModel,
    private val activity: FragmentActivity
) {
    suspend fun run() {
        val mediaTypes = if (viewModel.isSelectMode) {
            intArrayOf(MEDIA_TYPE_IMAGE, MEDIA_TYPE_VIDEO)
        } else {
            intArrayOf(MEDIA_TYPE_DOCUMENT)
        }
        val queryResult = viewModel.mediaRepository.queryMediaList(activity, *mediaTypes)
        if (queryResult.isNullOrEmpty()) {
            return
        }
        if (viewModel.isSelectMode) {
            val selectionsByPath = viewModel.selectionsByPath
            selectionsByPath.clear()
            // groupBy keeps keys in the order each folder first appears in the query result, so
            // the fallback below picks the folder of the first item returned.
            val grouped = queryResult.groupBy { media ->
                media.getFile().parent
            }
            selectionsByPath.putAll(grouped)
            // Prefer the camera folder, otherwise the first folder found
            val defaultDirectory = when {
                selectionsByPath.keys.any { it?.contains("DCIM/Camera") == true } ->
                    selectionsByPath.keys.find { it?.contains("DCIM/Camera") == true }
                selectionsByPath.keys.isNotEmpty() ->
                    selectionsByPath.keys.firstOrNull()
                else -> null
            }
            viewModel.selectDirectory(defaultDirectory?.let { File(it) })
        } else {
            val selectedItems = viewModel.selectedItems
            selectedItems.clear()
            selectedItems.addAll(queryResult)
        }
    }

    private companion object {
        const val MEDIA_TYPE_IMAGE = 1
        const val MEDIA_TYPE_DOCUMENT = 2
        const val MEDIA_TYPE_VIDEO = 3
    }
}
