/*
 * Sets the decode size and software allocation when ImageDecoder reads an image header. If the
 * 4-byte-per-pixel size would exceed 64 MiB, the image is scaled down in proportion, and any
 * positive bitmapMinimumDecodeSize sets a lower bound on the target width.
 */
package app.image2

import android.graphics.ImageDecoder
import android.util.Log
import kotlin.math.sqrt

class BitmapSizeLimiter(@JvmField val bitmapMinimumDecodeSize: Int) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source
    ) {
        val bitmapWidth = info.size.width
        val bitmapHeight = info.size.height
        Log.d("BitmapHelper", "getBitmapFromUri: bitmapWidth = ${bitmapWidth},bitmapHeight = ${bitmapHeight}")
        val maxFileSize = 1024 * 1024 * 64

        val totalBytes = (bitmapWidth * bitmapHeight * 4).toFloat()

        if (totalBytes > maxFileSize.toFloat() || bitmapMinimumDecodeSize > 0) {
            // Example: 8000x4000 is 128,000,000 bytes, and sqrt(67,108,864/128,000,000) is about
            // 0.724, so with no minimum it decodes at about 5792x2896. A minimum above the width
            // scales the image up.
            val scale = bitmapMinimumDecodeSize.toFloat().coerceAtLeast(sqrt(maxFileSize.toFloat() / totalBytes).coerceAtMost(1f) * bitmapWidth.toFloat()) / bitmapWidth.toFloat()
            decoder.setTargetSize((bitmapWidth * scale).toInt(), (bitmapHeight * scale).toInt())
        }
        // Software allocation keeps the pixels in ordinary memory rather than in hardware-only
        // storage.
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

}
