/*
 * Media item model that can be passed through a Parcel between Android components.
 */
package com.ellerix.mirrorto.bean

import android.os.Parcel
import android.os.Parcelable

data class MediaBean(
    var path: String? = "",
    var size: Long = 1,
    var type: Int,
    var duration: Long = 0,
    var time: String? = "",
    var id: Int = 0,
    var parent: String? = "",
    var name: String = "",
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order alone would
     * misassign values. A null name becomes an empty string, while other strings stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeLong(size)
        dest.writeInt(type)
        dest.writeLong(duration)
        dest.writeString(time)
        dest.writeInt(id)
        dest.writeString(parent)
        dest.writeString(name)
    }

    /**
     * Zero: no special objects such as file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<MediaBean> {
        override fun createFromParcel(parcel: Parcel): MediaBean {
            return MediaBean(parcel)
        }

        override fun newArray(size: Int): Array<MediaBean?> {
            return arrayOfNulls(size)
        }
    }
}
