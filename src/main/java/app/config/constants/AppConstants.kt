/*
 * Holds app-wide values in one singleton: an atomic flag for a pending login sync, sign-in source
 * names, a region code, device identity, a purchase channel with its buy path, and help addresses
 * chosen by the device language. The language-based addresses, deviceName and buyUrl are computed
 * once, when the object is first used. Later locale changes or field writes do not refresh them.
 * Only the login sync flag is atomic; the var fields are shared without locking.
 */
package app.config.constants

import android.os.Build
import android.util.Log
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

object AppConstants {
    /**
     * Atomic, so a set on one thread is seen by reads on other threads; it starts false.
     */
    val needSyncLogin = AtomicBoolean(false)

    /**
     * Logs under the Constant tag before storing, so each change leaves a debug trace.
     */
    fun setNeedSyncLogin(flag: Boolean) {
        Log.d("Constant", "updateNeedSyncLogin: flag = $flag")
        needSyncLogin.set(flag)
    }

    var pendingSource = ""
    @JvmField var defaultSource = "google"
    val googleSource = "google"

    val facebookSource = "facebook"

    var regionCode = "EN"

    /** This install's id (EventKeys.UUID, kept by MySubApplication), sent with log-in and sign-up. */
    val deviceId: String
        get() = EventKeys.UUID

    val deviceName: String = Build.MODEL

    @JvmField var purchaseChannel = "google-play"
    /**
     * The template is filled once at initialization, so later writes to purchaseChannel leave this
     * path unchanged.
     */
    val buyUrl = "?pid=100193&custom=$purchaseChannel"

    val autoRenewUrl = "https://www.vendor.example/company/auto-renewal/"

    /**
     * Compares the default language code in branch order, and the first match wins;
     * forLanguageTag("th").toLanguageTag() gives "th" and TRADITIONAL_CHINESE.language gives "zh".
     * A Japanese default ("ja") picks the second branch, while German ("de") gets the same address
     * as en and else, so only ja, ko and th differ.
     */
    val termsUrl = when (Locale.getDefault().language) {
        Locale.ENGLISH.language -> "https://www.vendor.example/company/terms-conditions-2018-05"
        Locale.JAPANESE.language -> "https://jp.vendor.example/company/terms-conditions"
        Locale.KOREAN.language -> "https://kr.vendor.example/company/terms-conditions"
        Locale.forLanguageTag("th").toLanguageTag() -> "https://th.vendor.example/company/terms-conditions"
        Locale.forLanguageTag("es").toLanguageTag(),
        Locale.GERMAN.language,
        Locale.forLanguageTag("pt").toLanguageTag(),
        Locale.forLanguageTag("ar").toLanguageTag(),
        Locale.FRENCH.language,
        Locale.TRADITIONAL_CHINESE.language -> "https://www.vendor.example/company/terms-conditions-2018-05"
        else -> "https://www.vendor.example/company/terms-conditions-2018-05"
    }

    /**
     * Every branch returns the same address, so the language does not change the result.
     */
    val privacyUrl = when (Locale.getDefault().language) {
        Locale.ENGLISH.language -> "https://sites.google.com/view/app-privacy-policy-home/%E9%A6%96%E9%A1%B5"
        Locale.JAPANESE.language -> "https://sites.google.com/view/app-privacy-policy-home/%E9%A6%96%E9%A1%B5"
        Locale.KOREAN.language -> "https://sites.google.com/view/app-privacy-policy-home/%E9%A6%96%E9%A1%B5"
        Locale.forLanguageTag("th").toLanguageTag() -> "https://sites.google.com/view/app-privacy-policy-home/%E9%A6%96%E9%A1%B5"
        Locale.forLanguageTag("es").toLanguageTag(),
        Locale.GERMAN.language,
        Locale.forLanguageTag("pt").toLanguageTag(),
        Locale.forLanguageTag("ar").toLanguageTag(),
        Locale.FRENCH.language,
        Locale.TRADITIONAL_CHINESE.language -> "https://sites.google.com/view/app-privacy-policy-home/%E9%A6%96%E9%A1%B5"
        else -> "https://sites.google.com/view/app-privacy-policy-home/%E9%A6%96%E9%A1%B5"
    }

    /**
     * As with the terms address, only ja, ko and th get their own page.
     */
    val supportUrl = when (Locale.getDefault().language) {
        Locale.ENGLISH.language -> "https://www.vendor.example/support"
        Locale.JAPANESE.language -> "https://jp.vendor.example/support"
        Locale.KOREAN.language -> "https://kr.vendor.example/support"
        Locale.forLanguageTag("th").toLanguageTag() -> "https://th.vendor.example/support"
        Locale.forLanguageTag("es").toLanguageTag(),
        Locale.GERMAN.language,
        Locale.forLanguageTag("pt").toLanguageTag(),
        Locale.forLanguageTag("ar").toLanguageTag(),
        Locale.FRENCH.language,
        Locale.TRADITIONAL_CHINESE.language -> "https://www.vendor.example/support"
        else -> "https://www.vendor.example/support"
    }

    /**
     * The ja, ko and th guides differ; en, the grouped languages and else share one page.
     */
    val instructionUrl = when (Locale.getDefault().language) {
        Locale.ENGLISH.language -> "https://www.vendor.example/location-changer/android-guide/#part5"
        Locale.JAPANESE.language -> "https://jp.vendor.example/ios-location-changer/guide/#step10"
        Locale.KOREAN.language -> "https://kr.vendor.example/location-changer/guide/#part8"
        Locale.forLanguageTag("th").toLanguageTag() -> "https://th.vendor.example/ios-location-changer/guide/#step7"
        Locale.forLanguageTag("es").toLanguageTag(),
        Locale.GERMAN.language,
        Locale.forLanguageTag("pt").toLanguageTag(),
        Locale.forLanguageTag("ar").toLanguageTag(),
        Locale.FRENCH.language,
        Locale.TRADITIONAL_CHINESE.language -> "https://www.vendor.example/location-changer/android-guide/#part5"
        else -> "https://www.vendor.example/location-changer/android-guide/#part5"
    }
}
