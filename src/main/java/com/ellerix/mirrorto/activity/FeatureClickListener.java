/*
 * Click listener for the feature screen, with three actions chosen by id.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class FeatureClickListener implements View.OnClickListener {
    public final int id;
    public final FeatureActivity activity;

    public FeatureClickListener(FeatureActivity featureActivity, int i) {
        this.id = i;
        this.activity = featureActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 sends an email and 1 opens product purchase; any other id goes back.
        int i = this.id;
        if (i == 0) {
            FeatureActivity.onSendEmailClick(this.activity, view);
        } else if (i != 1) {
            FeatureActivity.onBackClick(this.activity, view);
        } else {
            FeatureActivity.onBuyProductClick(this.activity, view);
        }
    }
}
