/*
 * Models the media items the app can cast: photos, audio and videos on the device, each holding
 * its file path and byte size, with audio and video also holding a duration in milliseconds. They
 * are Parcelable so they can be passed in bundles, and every kind builds its cast address the same
 * way, from the server URL plus the encoded file name.
 */
package com.ellerix.mirrorto.repo

import android.net.Uri
import android.os.Parcelable
import app.dlna.formatDurationToStringTime
import kotlinx.parcelize.Parcelize
import server.ServerHost
import java.io.File
import java.text.DecimalFormat

/**
 * The address a TV fetches the file from: the app's server serves it by file name (ServerHost.ipCache).
 */
private fun castUrlOf(media: Media): String = ServerHost.getServerUrl() + "/files/" + Uri.encode(media.getFile().name)

sealed interface Media : Parcelable {
    val path: String
    fun getCastUrl(): String
    // No check is made that the file exists.
    fun getFile(): File {
        return File(path)
    }

    // Groups the two kinds with a duration so callers can show a play time without checking the
    // concrete type.
    sealed interface HasDurationMedia : Media {
        val duration: Long
        fun getDurationText(): String
    }

    @Parcelize
    data class Photo(
        override val path: String,
        val size: Long
    ) : Media {
        override fun getCastUrl(): String {
            return castUrlOf(this)
        }
    }

    @Parcelize
    data class Audio(
        override val path: String,
        val size: Long,
        override val duration: Long
    ) : HasDurationMedia {
        override fun getCastUrl(): String {
            return castUrlOf(this)
        }

        fun getSizeText(): String {
            // A negative size is shown as 0MB.
            if (size < 0) {
                return "0MB"
            }
            // For example, 5,767,168 bytes divided by 1,048,576 gives 5.5, which the #.## pattern
            // writes as 5.5MB, keeping at most two decimals.
            val value = size.toDouble() / (1024 * 1024f)
            val format = DecimalFormat("#.##")
            return format.format(value) + "MB"
        }

        override fun getDurationText(): String {
            // Integer division drops the remaining milliseconds, so 90,500 ms is passed as 90
            // seconds.
            return formatDurationToStringTime(duration / 1000)
        }
    }

    @Parcelize
    data class Video(
        override val path: String,
        val size: Long,
        override val duration: Long
    ) : HasDurationMedia {
        override fun getCastUrl(): String {
            return castUrlOf(this)
        }

        override fun getDurationText(): String {
            return formatDurationToStringTime(duration / 1000)
        }
    }
}
