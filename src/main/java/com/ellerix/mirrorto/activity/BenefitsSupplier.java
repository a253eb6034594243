/*
 * Lazy factory for the benefits screen's adapters and dialogs, each built by a static
 * BenefitsActivity method picked by id.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class BenefitsSupplier implements Function0 {
    public final int id;
    public final BenefitsActivity activity;

    public BenefitsSupplier(BenefitsActivity benefitsActivity, int i) {
        this.id = i;
        this.activity = benefitsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Checks run in order: 0 main adapter, 1 expired adapter, 2 Google dialog, 3 unsubscribe
        // dialog; anything else, for example 4, yields the cancel-success dialog.
        int i = this.id;
        if (i == 0) {
            return BenefitsActivity.createAdapter(this.activity);
        }
        if (i == 1) {
            return BenefitsActivity.createExpireAdapter(this.activity);
        }
        if (i == 2) {
            return BenefitsActivity.createGoogleDialog(this.activity);
        }
        if (i != 3) {
            return BenefitsActivity.createCancelSuccessDialog(this.activity);
        }
        return BenefitsActivity.createUnSubScribeDialog(this.activity);
    }
}
