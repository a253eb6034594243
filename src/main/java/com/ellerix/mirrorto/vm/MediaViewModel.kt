package com.ellerix.mirrorto.vm

import android.database.Cursor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.mirror.task.MediaScanJob
import com.ellerix.mirrorto.bean.MediaBean
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Turns MediaStore cursor rows into MediaBean entries for MediaActivity.
 */
class MediaViewModel : ViewModel() {
    internal val mutableMedia = MutableLiveData<List<MediaBean>>()
    val media: MutableLiveData<List<MediaBean>> = mutableMedia
    internal val mediaLazy = lazy {
        SimpleDateFormat("mm:ss", Locale.getDefault())
    }

    /**
     * Hands one batch to the main thread in order. postValue would keep only the last of batches
     * posted in quick succession, and the screen appends every batch it gets.
     */
    internal fun postMedia(batch: List<MediaBean>) {
        viewModelScope.launch(Dispatchers.Main) {
            mutableMedia.value = batch
        }
    }

    /**
     * Scans the cursor's rows of this media type into MediaBean batches posted to media (see
     * MediaScanJob). The cursor is not closed here.
     */
    fun loadMedia(cursor: Cursor, type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // MediaScanJob reads the current row before moving on, so it starts on the first row.
            cursor.moveToFirst()
            MediaScanJob(cursor, type, this@MediaViewModel, ArrayList()).run()
        }
    }
}
