package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixdelin.scrcpy.util.LogUtil

import database.DatabaseProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReceiveFileViewModel : ViewModel() {
    private val mutableFiles = MutableLiveData<List<ReceiveFile>>()
    val files: MutableLiveData<List<ReceiveFile>> = mutableFiles
    fun loadReceiveFiles() {
        LogUtil.d("ReceiveFileViewModel", "getReceiveFiles")
        viewModelScope.launch(Dispatchers.IO) {
            // A null query result becomes an empty list, so observers always receive a list.
            mutableFiles.j(DatabaseProvider.database.receiveFileDao().queryAll() ?: emptyList())
        }

    }
}
