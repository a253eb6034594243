/*
 * Handles long clicks with one of three static ConnectStatusActivity helpers chosen by mode. It
 * holds no activity, and the helper's boolean becomes the long-click result, where true marks the
 * event consumed.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class ConnectStatusLongClickListener implements View.OnLongClickListener {
    public final int mode;

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                return ConnectStatusActivity.consumeLongClick(view);
            case 1:
                return ConnectStatusActivity.consumeLongClickPc(view);
            default:
                return ConnectStatusActivity.consumeLongClickMine(view);
        }
    }

    public ConnectStatusLongClickListener(int i) {
        this.mode = i;
    }
}
