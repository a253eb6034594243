/*
 * Forwards clicks from two PaySuccessActivity buttons, passing the clicked view to the handler
 * chosen by kind.
 */
package com.ellerix.mirrorto.activity;

/**
 * Two variants selected by {@code kind}: 0 more, otherwise close.
 */
public final class PaySuccessClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final PaySuccessActivity activity;

    public PaySuccessClickListener(PaySuccessActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View p1) {
        switch (kind) {
            case 0: activity.onMoreClicked(p1); return;
            // Reached for every kind except 0.
            default: activity.onCloseClicked(p1);
        }
    }
}
