/*
 * Chooses between a legacy and a modern implementation by platform SDK level, which is read
 * reflectively so the code also loads outside Android. A known level below 34 gives
 * LegacyImplementation, while 34 and up, or an unknown level, gives ModernImplementation.
 */
package compat

import impl.Implementation
import impl.LegacyImplementation
import modern.ModernImplementation
import platform.BaseFactory

open class SdkAwareFactory : BaseFactory {
    constructor() : super(0)

    constructor(flag: Int) : super(0)

    fun selectImplementation(): Implementation {
        val sdkInt = SdkVersion.sdkInt
        return if (sdkInt != null && sdkInt < 34) {
            LegacyImplementation() // 适用于低版本 SDK
        } else {
            ModernImplementation(0) // 适用于高版本 SDK
        }
    }

    // 通过反射读取 android.os.Build.VERSION.SDK_INT
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            try {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildVersionClass.getField("SDK_INT")
                sdkIntField.get(null) as? Int
            } catch (e: Throwable) {
                null // 在非 Android 环境中为 null
            }
        }.takeIf { it != null && it > 0 }
    }
}
