/*
 * Animator update listener that applies every frame of a ValueAnimator to the file send screen
 * through FileSendActivity.Companion helpers.
 */
package com.ellerix.mirrorto.activity;

import android.animation.ValueAnimator;

public final class FileSendAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int id;
    public final FileSendActivity activity;

    public FileSendAnimatorListener(FileSendActivity fileSendActivity, int i) {
        this.id = i;
        this.activity = fileSendActivity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // One instance per animated property: id 0 width, 1 height, and any other id text size.
        // Each helper gets the animator itself rather than a value.
        int i = this.id;
        if (i == 0) {
            FileSendActivity.Companion.updateWidth(this.activity, valueAnimator);
        } else if (i != 1) {
            FileSendActivity.Companion.updateTextSize(this.activity, valueAnimator);
        } else {
            FileSendActivity.Companion.updateHeight(this.activity, valueAnimator);
        }
    }
}
