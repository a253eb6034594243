/*
 * Creates one banner AdView on first use, attaches it to a ConstraintLayout and sends a single ad
 * request; call loadBannerAd only once, since the same view is added to the parent on each call.
 */
package app.common

import android.content.Context
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * 广告
 *
 */
class BannerAdHelper(val context: Context) {

    private val adViewLazy = lazy {
        AdView(context)
    }

    val adView: AdView
        get() = adViewLazy.value

    var loaded = false

    fun loadBannerAd(parent: ConstraintLayout, lp: ConstraintLayout.LayoutParams) {
        adView.setAdSize(AdSize.SMART_BANNER) // 选择合适的广告尺寸
        adView.adUnitId = "YOUR_AD_UNIT_ID" // 替换为你的广告单元ID
        // A generated id lets sibling views in the ConstraintLayout constrain against the banner.
        adView.id = View.generateViewId()
        parent.addView(adView, lp)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // Set as soon as the request is sent, not when an ad actually arrives.
        loaded = true
        Log.d("BannerAdHelper", "loadBannerAd: ")

        parent.requestLayout()
    }
}
