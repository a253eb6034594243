/*
 * Decides whether a Feature is on, and hands callbacks paired with a feature to
 * DeleteTipClickListener.submit. isEnabled returns fixed answers for Unknown and Core. For other
 * features it first honours a string stored in shared preferences, then asks
 * DeleteTipClickListener.getFlag with a per-feature default. A child feature is checked by first
 * resolving its parent recursively, so a disabled parent disables all of its descendants.
 */
package app.log

import android.content.SharedPreferences
import app.log.Feature.*
import app.sdk.SdkEnvironment
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

object FeatureManager {
    @JvmField
    val featureMap = HashMap<Any?, Any?>()


    @JvmStatic
    fun enqueueCallback(callback: DeleteConfirmClickListener, feature: Feature) {
        // Wraps the callback and the feature together in a DiskCacheEntry, so the submitted work
        // carries both.
        DeleteTipClickListener.submit(DiskCacheEntry(callback, feature))
    }

    @JvmStatic
    fun isEnabled(feature: Feature): Boolean {
        if (Unknown == feature) {
            return false
        }

        if (Core == feature) {
            return true
        }

        // Check if the feature has been cached
        val store: SharedPreferences = SdkEnvironment
            .applicationContext()
            .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0)
        // A stored value of "17.0.0" turns the feature off
        val previousFeatureKeyValue = store.getString(Intrinsics.j(feature, "FBSDKFeature"), null)
        if (previousFeatureKeyValue != null && previousFeatureKeyValue == "17.0.0") {
            return false
        }

        // A feature whose parent() is itself is treated as a root and read directly; any other
        // feature inherits from its parent.
        val parent = feature.parent()
        val enabled: Boolean

        if (feature == parent) {
            // Roots in this list default to off when getFlag falls back to the default; every
            // other root defaults to on.
            val defaultStatus = when (feature) {
                RestrictiveDataFiltering, Instrument, CrashReport,
                CrashShield, ThreadCheck, ErrorReport, AnrReport,
                AAM, CloudBridge, PrivacyProtection, SuggestedEvents,
                IntelligentIntegrity, ModelRequest, EventDeactivation,
                OnDeviceEventProcessing, OnDevicePostInstallEventProcessing,
                IapLogging, IapLoggingLib2, ProtectedMode,
                    MACARuleMatching, BlocklistEvents, FilterRedactedEvents,
                    FilterSensitiveParams, ChromeCustomTabsPrefetching,
                    Monitoring, IgnoreAppSwitchToLoggedOut,
                    BypassAppSwitch -> {
                    false
                }
                else -> {
                    true
                }
            }
            enabled = DeleteTipClickListener.getFlag(
                Intrinsics.j(feature, "FBSDKFeature"),
                SdkEnvironment.applicationId(),
                defaultStatus
            )
        } else {
            // Recursion walks up parent() until it reaches a root, Unknown or Core. For example,
            // if the parent is a default-off root and getFlag returns false for it, this feature
            // is false without its own flag ever being read.
            val parentIsEnabled = isEnabled(parent)
            val defaultStatus =
                if (parentIsEnabled)
                    when (feature) {
                        RestrictiveDataFiltering, Instrument, CrashReport,
                        CrashShield, ThreadCheck, ErrorReport, AnrReport,
                        AAM, CloudBridge, PrivacyProtection, SuggestedEvents,
                        IntelligentIntegrity, ModelRequest, EventDeactivation,
                        OnDeviceEventProcessing, OnDevicePostInstallEventProcessing,
                        IapLogging, IapLoggingLib2, ProtectedMode,
                            MACARuleMatching, BlocklistEvents, FilterRedactedEvents,
                            FilterSensitiveParams, ChromeCustomTabsPrefetching,
                            Monitoring, IgnoreAppSwitchToLoggedOut,
                            BypassAppSwitch -> {
                            false
                        }
                        else -> {
                            true
                        }
                    }
                else false

            // The && short-circuits, so getFlag for this feature is consulted only when the parent
            // is enabled.
            enabled = parentIsEnabled && DeleteTipClickListener.getFlag(
                Intrinsics.j(feature, "FBSDKFeature"),
                SdkEnvironment.applicationId(),
                defaultStatus
            )
        }

        return enabled
    }
}
