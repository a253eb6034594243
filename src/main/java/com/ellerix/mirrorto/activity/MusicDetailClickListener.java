/*
 * Maps four MusicDetailActivity controls onto one click listener class. The clicked view is
 * ignored, and only the stored selector decides the action.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

/**
 * Four variants selected by {@code kind}:
 * 0 pre, 1 next, 2 play/stop, otherwise back.
 */
public final class MusicDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final MusicDetailActivity activity;

    public MusicDetailClickListener(MusicDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View p1) {
        switch (kind) {
            case 0: activity.pre(); return;
            case 1: activity.next(); return;
            case 2: activity.playOrStop(); return;
            // Back is done by finishing the activity directly.
            default: activity.finish(); return;
        }
    }
}
