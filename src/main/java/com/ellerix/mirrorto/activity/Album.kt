/*
 * Parcelable album entry with a cover, an optional path and an item count.
 */
package com.ellerix.mirrorto.activity

import android.os.Parcelable

import java.io.File

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class Album(
    val cover: String,
    val path: String?,
    val contentNum: Int
) : Parcelable {
    /**
     * Rebuilt lazily from path, so it is not parcelled; null when there is no path.
     */
    @IgnoredOnParcel
    val file: File? by lazy {
        if (path == null) {
            null
        } else {
            File(path)
        }
    }
}
