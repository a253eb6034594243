/*
 * Holds at most one loaded app-open ad and shows it as a full-screen view laid over an activity's
 * own content. A call with no ad held only starts a load, whose callback fills appOpenAd for a
 * later call. isLoadingAd keeps repeated calls from starting a second load while one is still
 * pending.
 */
package lifecycle

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback
import com.google.android.gms.ads.appopen.AppOpenAdView

/**
 * The app-open ad: shown over the activity in front when the app comes back to the foreground. An
 * ad is shown once; with none loaded yet, the call loads one for the next time.
 */
class ColorPalette {
    private var appOpenAd: AppOpenAd? = null
    /**
     * True from the start of a load until either load callback runs; while it is true, loadAd
     * returns at once.
     */
    private var isLoadingAd = false

    fun showAdIfAvailable(activity: Activity) {
        val ad = appOpenAd
        if (ad == null) {
            loadAd(activity.applicationContext)
            return
        }
        // The field is cleared before showing, so a later call does not show this ad again and
        // instead starts a new load.
        appOpenAd = null
        val adView = AppOpenAdView(activity)
        adView.setAppOpenAdPresentationCallback(object : AppOpenAdPresentationCallback() {
            // Removes the overlay from the activity's view tree once the ad closes, which leaves
            // the activity's own content visible again.
            override fun onAppOpenAdClosed() {
                (adView.parent as? ViewGroup)?.removeView(adView)
            }
        })
        adView.setAppOpenAd(ad)
        activity.addContentView(
            adView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private fun loadAd(context: Context) {
        if (isLoadingAd) return
        isLoadingAd = true
        AppOpenAd.load(
            context, "YOUR_AD_UNIT_ID", AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAppOpenAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                override fun onAppOpenAdFailedToLoad(errorCode: Int) {
                    Log.d("AppOpenAd", "onAppOpenAdFailedToLoad: $errorCode")
                    isLoadingAd = false
                }
            })
    }
}
