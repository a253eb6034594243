/*
 * Click listener for the purchase screen that routes a click to one of three BuyProductActivity
 * handlers by id.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class BuyProductClickListener implements View.OnClickListener {
    public final int id;
    public final BuyProductActivity activity;

    public BuyProductClickListener(BuyProductActivity buyProductActivity, int i) {
        this.id = i;
        this.activity = buyProductActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 cancels renewal and 1 goes back; any other value, such as 2, starts the purchase.
        int i = this.id;
        if (i == 0) {
            BuyProductActivity.onCancelRenewalClick(this.activity, view);
        } else if (i != 1) {
            BuyProductActivity.onBuyClick(this.activity, view);
        } else {
            BuyProductActivity.onBackClick(this.activity, view);
        }
    }
}
