/*
 * Holds one media item's name, content Uri, pixel size and MIME type, and lets it travel through a
 * Parcel. writeToParcel flattens the fields, and CREATOR rebuilds the item through the secondary
 * constructor.
 */
package com.example.miaow.picture.selector.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class MediaBean(
    val name: String,
    val uri: Uri,
    val width: Int,
    val height: Int,
    val mimeType: String
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any null string or Uri
     * throws at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(Uri::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(uri, flags)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(mimeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaBean> {
        override fun createFromParcel(parcel: Parcel): MediaBean {
            return MediaBean(parcel)
        }

        override fun newArray(size: Int): Array<MediaBean?> {
            return arrayOfNulls(size)
        }
    }
}
