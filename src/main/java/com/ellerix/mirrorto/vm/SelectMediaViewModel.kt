/*
 * Holds Compose state for a media picker: the items shown, the items selected in the open
 * directory, and saved selections keyed by directory path. selectDirectory switches currentFile
 * and loads that path's saved selection into selectedItems; this class never writes to
 * selectionsByPath.
 */
package com.ellerix.mirrorto.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import com.ellerix.mirrorto.repo.Media
import com.ellerix.mirrorto.repo.MediaLoader

import java.io.File

class SelectMediaViewModel : ViewModel() {
    internal val mediaRepository: MediaLoader = MediaLoader()

    private val selectedList = mutableStateListOf<Media>() // 存放当前文件列表里的选中项
    val selectedItems: SnapshotStateList<Media> = selectedList

    var selectModeState by mutableStateOf(false)

    val selectionsByPath: MutableMap<String?, List<Media>> = mutableMapOf()

    val isSelectMode: Boolean
        get() = selectModeState

    private val mutableAllItems = mutableStateListOf<Media>()
    val allItems = mutableAllItems

    var currentFile by mutableStateOf<File?>(null)

    /**
     * A null directory changes nothing. The selection is always cleared first, so a path with no
     * saved entry opens with nothing selected.
     */
    fun selectDirectory(file: File?){
        if(file==null) return
        currentFile =file

        selectedItems.clear()
        selectionsByPath[file.path]?.let {
            selectedItems.addAll(it)
        }
    }
}
