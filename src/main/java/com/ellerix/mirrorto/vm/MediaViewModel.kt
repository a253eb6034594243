package com.ellerix.mirrorto.vm

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Turns MediaStore cursor rows into MediaFile entries with content URIs.
 */
class MediaViewModel : ViewModel() {
    private val mutableMedia = MutableLiveData<MutableList<MediaFile>>()
    val media: MutableLiveData<MutableList<MediaFile>> = mutableMedia
    private val mediaLazy = lazy {
        MutableLiveData<MediaFile>()
    }

    /**
     * Reads from the cursor's current position, so a fresh cursor yields every row. The cursor is
     * not closed here. Any type other than TYPE_IMG builds a video URI, with id 42 giving the
     * content URI plus "/42".
     */
    fun loadMedia(cursor: Cursor, type: Int) {
        val mediaList = mutableListOf<MediaFile>()

        viewModelScope.launch(Dispatchers.IO) {
            val idIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val nameIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            cursor.run {
                while (moveToNext()) {
                    val id = getLong(idIndex)
                    val name = getString(nameIndex)
                    val contentUri = when (type) {
                        TYPE_IMG -> {
                            Uri.withAppendedPath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                id.toString()
                            )
                        }

                        else -> {
                            Uri.withAppendedPath(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                id.toString()
                            )
                        }
                    }
                    mediaList.add(MediaFile(id, contentUri, name, type))
                }
            }
            mutableMedia.j(mediaList)
        }
    }
}
