package json

import com.squareup.moshi.Moshi

/** The app's Moshi instance for writing its own beans as JSON. */
object ColorPalette {
    val moshi: Moshi = Moshi.Builder().build()
}
