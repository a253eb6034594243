/*
 * Inflates a card layout into itself and shows one of six card images in its body image view,
 * chosen by calling one of six setters. The only state is the binding, created once during
 * construction and used by every setter. Each setter resizes the body image in dp, then has Glide
 * load a fixed drawable into it. The last setter called decides the size and the image. The
 * "available" and "received" states use 158×194 dp, and the "wait" states use the smaller 142×180
 * dp.
 */
package com.ellerix.mirrorto.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.ellerix.mirrorto.databinding.LayoutCardAvailableBinding

class MyCardView(
    context: Context, attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    /**
     * Each setter casts ivBody's layout params to ConstraintLayout.LayoutParams, so ivBody must
     * sit directly inside a ConstraintLayout in the inflated layout, or that cast throws.
     */
    private var vb: LayoutCardAvailableBinding

    companion object {
        private const val TAG = "MyCardView"
    }

    init {
        // Passing this as the parent with attach set to true makes the layout's views children of
        // this card, so they are laid out inside it.
        vb = LayoutCardAvailableBinding.inflate(LayoutInflater.from(context), this, true)
        Log.d(TAG, "init vb = $vb")
    }

    fun setSaleCountAvailable() {
        if (vb != null) {
            val mp = vb.ivBody.getLayoutParams() as ConstraintLayout.LayoutParams
            // Converts dp to px and rounds by adding 0.5 before truncating. At density 1.75, 158 ×
            // 1.75 = 276.5, plus 0.5 is 277.0, giving 277 px.
            mp.width = (158 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            mp.height = (194 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            // Setting the params back makes the view request a new layout at the new size.
            // Changing the fields alone would not do that.
            vb.ivBody.setLayoutParams(mp)
            // Glide ties the request to the view's host lifecycle. A later setter call on the same
            // view replaces any request still pending.
            Glide.with(vb.ivBody)
                .load(com.ellerix.mirrorto.R.drawable.ic_card_20_percent_available).into(vb.ivBody)
        }
    }

    fun setSaleCountReceived() {
        if (vb != null) {
            val mp = vb.ivBody.getLayoutParams() as ConstraintLayout.LayoutParams
            mp.width = (158 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            mp.height = (194 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            vb.ivBody.setLayoutParams(mp)
            Glide.with(vb.ivBody)
                .load(com.ellerix.mirrorto.R.drawable.ic_card_20_percent_received).into(vb.ivBody)
        }
    }

    fun setSaleCountWait() {
        if (vb != null) {
            val mp = vb.ivBody.getLayoutParams() as ConstraintLayout.LayoutParams
            // The wait states are smaller. At density 2.0 this gives 142 × 2 + 0.5 → 284 px wide
            // and 180 × 2 + 0.5 → 360 px tall.
            mp.width = (142 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            mp.height = (180 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            vb.ivBody.setLayoutParams(mp)
            Glide.with(vb.ivBody)
                .load(com.ellerix.mirrorto.R.drawable.ic_card_20_percent_wait).into(vb.ivBody)
        }
    }

    fun setTrialAvailable() {
        if (vb != null) {
            val mp = vb.ivBody.getLayoutParams() as ConstraintLayout.LayoutParams
            mp.width = (158 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            mp.height = (194 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            vb.ivBody.setLayoutParams(mp)
            Glide.with(vb.ivBody)
                .load(com.ellerix.mirrorto.R.drawable.ic_card_7_trial_available).into(vb.ivBody)
        }
    }

    fun setTrialReceived() {
        if (vb != null) {
            val mp = vb.ivBody.getLayoutParams() as ConstraintLayout.LayoutParams
            mp.width = (158 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            mp.height = (194 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            vb.ivBody.setLayoutParams(mp)
            Glide.with(vb.ivBody)
                .load(com.ellerix.mirrorto.R.drawable.ic_card_7_trial_received).into(vb.ivBody)
        }
    }

    fun setTrialWait() {
        if (vb != null) {
            val mp = vb.ivBody.getLayoutParams() as ConstraintLayout.LayoutParams
            mp.width = (142 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            mp.height = (180 * getContext().getResources().getDisplayMetrics().density + 0.5f).toInt()
            vb.ivBody.setLayoutParams(mp)
            Glide.with(vb.ivBody)
                .load(com.ellerix.mirrorto.R.drawable.ic_card_7_trial_wait).into(vb.ivBody)
        }
    }
}
