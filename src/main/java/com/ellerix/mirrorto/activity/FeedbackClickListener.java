/*
 * Click listener for the feedback screen.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int id;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int i) {
        this.id = i;
        this.activity = feedbackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 submits the feedback; any other id goes back, so an unexpected id also ends up
        // there.
        if (this.id != 0) {
            FeedbackActivity.onBackClick(this.activity, view);
        } else {
            FeedbackActivity.onSubmitClick(this.activity, view);
        }
    }
}
