/*
 * Forwards clicks to static handlers of ShowAccessibilityActivity: mode 0 goes to next, mode 1 to
 * back and anything else to cancel. Each handler receives the captured activity and the clicked
 * view.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class ShowAccessibilityClickListener implements View.OnClickListener {
    public final ShowAccessibilityActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ShowAccessibilityActivity.onNextClicked(this.activity, view);
                break;
            case 1:
                ShowAccessibilityActivity.onBackClicked(this.activity, view);
                break;
            default:
                ShowAccessibilityActivity.onCancelClicked(this.activity, view);
                break;
        }
    }

    public ShowAccessibilityClickListener(ShowAccessibilityActivity showAccessibilityActivity, int i) {
        this.mode = i;
        this.activity = showAccessibilityActivity;
    }
}
