/*
 * Click listener for the benefits screen: id 0 runs the more action and any other id goes back,
 * each with the activity and the clicked view.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class BenefitsClickListener implements View.OnClickListener {
    public final int id;
    public final BenefitsActivity activity;

    public BenefitsClickListener(BenefitsActivity benefitsActivity, int i) {
        this.id = i;
        this.activity = benefitsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.id != 0) {
            BenefitsActivity.onBackClick(this.activity, view);
        } else {
            BenefitsActivity.onMoreClick(this.activity, view);
        }
    }
}
