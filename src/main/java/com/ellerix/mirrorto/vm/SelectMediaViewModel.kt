package com.ellerix.mirrorto.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import com.ellerix.mirrorto.repo.MediaRepository

import java.io.File

class SelectMediaViewModel : ViewModel() {
    private val mediaRepository: MediaRepository = MediaRepository()

    private val selectedList = SnapshotStateList<MediaFile>() // 存放当前文件列表里的选中项
    val selectedItems: SnapshotStateList<MediaFile> = selectedList

    var selectModeState by mutableStateOf(false)
        private set

    val selectionsByPath: MutableMap<String, List<MediaFile>> = mutableMapOf()

    val isSelectMode: Boolean
        get() = selectModeState

    private val mutableAllItems = SnapshotStateList<MediaFile>()
    val allItems = mutableAllItems

    var currentFile by mutableStateOf<File?>(null)

    /**
     * A null directory is ignored. The selection becomes the one saved for the new path, or empty
     * if none was saved. Nothing here saves the previous directory's picks.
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
