/*
 * Loads every received-file record from the app database on the IO dispatcher. It posts the list
 * to files, using an empty list when the query returns null.
 */
package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixdelin.scrcpy.util.LogUtil

import app.session.AppStorage
import com.ellerix.mirrorto.bean.ReceiveFileBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReceiveFileViewModel : ViewModel() {
    private val mutableFiles = MutableLiveData<List<ReceiveFileBean>>()
    val files: MutableLiveData<List<ReceiveFileBean>> = mutableFiles
    fun loadReceiveFiles() {
        LogUtil.d("ReceiveFileViewModel", "getReceiveFiles")
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed here because this runs off the main thread.
            mutableFiles.postValue(AppStorage.database.getReceiveFileDao().queryAll() ?: emptyList())
        }

    }
}
