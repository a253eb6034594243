/*
 * Supplier for the feedback screen whose result depends on id: 0 finishes the activity, 1 creates
 * the main view model, and any other id creates the back dialog.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class FeedbackSupplier implements Function0 {
    public final int id;
    public final FeedbackActivity activity;

    public FeedbackSupplier(FeedbackActivity feedbackActivity, int i) {
        this.id = i;
        this.activity = feedbackActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call runs the chosen method again; nothing here caches the result.
        int i = this.id;
        if (i == 0) {
            return FeedbackActivity.finishActivity(this.activity);
        }
        if (i != 1) {
            return FeedbackActivity.createBackDialog(this.activity);
        }
        return FeedbackActivity.createMainVm(this.activity);
    }
}
