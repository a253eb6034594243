/*
 * Lazy factory for the feature screen's dialogs and expandable layouts.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class FeatureSupplier implements Function0 {
    public final int id;
    public final FeatureActivity activity;

    public FeatureSupplier(FeatureActivity featureActivity, int i) {
        this.id = i;
        this.activity = featureActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 builds the send-success dialog and 1 the send-email dialog; any other id returns
        // the expand layouts instead of a dialog, so callers must cast according to id.
        int i = this.id;
        if (i == 0) {
            return FeatureActivity.createSendSuccessDialog(this.activity);
        }
        if (i != 1) {
            return FeatureActivity.getExpandLayouts(this.activity);
        }
        return FeatureActivity.createSendEmailDialog(this.activity);
    }
}
