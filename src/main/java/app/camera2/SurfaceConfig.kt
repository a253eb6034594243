/*
 * Describes one camera surface by its format type, size and use case, and derives the numeric
 * image format from a fixed lookup table. The companion holds the default use case, the supported
 * sizes, the table in both directions, and a create function that passes the default use case to
 * the factory.
 */
package app.camera2

import config.SurfaceConfigFactory

data class SurfaceConfig(

    val configType: ImageFormat,

    val configSize: ConfigSize,

    val streamUseCase: ZoomOption
) {

    /**
     * Declared outside the constructor, so it plays no part in equals, hashCode or copy.
     */
    val imageFormat: Int
    init {

        // Types missing from the table get 0; for example JPEG gives 256.
        imageFormat = formatByType[configType] ?: 0
    }

    companion object {
        @JvmField
        val defaultUseCase = ZoomOption.DEFAULT

        @JvmField
        val supportedSizes = arrayOf(
            ConfigSize.S720P_16_9, ConfigSize.S1080P_4_3,
            ConfigSize.S1080P_16_9, ConfigSize.S1440P_16_9,
            ConfigSize.UHD, ConfigSize.X_VGA
        )

        // android.graphics.ImageFormat value for each config type
        @JvmField
        val formatByType = mapOf(
            ImageFormat.YUV to 35,
            ImageFormat.JPEG to 256,
            ImageFormat.JPEG_R to 4101,
            ImageFormat.RAW to 32,
            ImageFormat.PRIV to 34
        )

        @JvmField
        val typeByFormat = formatByType.entries.associate {(key, format) -> format to key  }

        @JvmStatic
        fun create(type: ImageFormat, size: ConfigSize) = SurfaceConfigFactory.createSurfaceConfig(type, size, defaultUseCase)
    }
}
