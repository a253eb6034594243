/*
 * Shared file-manager constants; TITLES returns a new four-element array on every read.
 */
package com.ellerix.mirrorto.bean

object Content {
    const val AUTHORITY = "com.zp.zfile_manager.ZFileManagerProvider"
    const val SD_PATH = "/storage/emulated/0/"
    const val APK = "apk"
    const val MOV = "mov"

    val TITLES: Array<String>
        get() = arrayOf("Image", "Video", "WD", "Other")
}
