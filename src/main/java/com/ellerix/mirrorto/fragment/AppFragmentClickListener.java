/*
 * Shared click listener for AppFragment: each instance stores the fragment and a fixed index, and
 * onClick routes the click to one of six static handlers on that fragment by that index.
 */
package com.ellerix.mirrorto.fragment;

import android.view.View;

public final class AppFragmentClickListener implements View.OnClickListener {
    public final int id;

    public final AppFragment fragment;

    public AppFragmentClickListener(AppFragment appFragment, int i) {
        this.id = i;
        this.fragment = appFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                AppFragment.onPhotoClick(this.fragment, view);
                return;
            case 1:
                AppFragment.onVideoClick(this.fragment, view);
                return;
            case 2:
                AppFragment.onMusicClick(this.fragment, view);
                return;
            case 3:
                AppFragment.onBrowserClick(this.fragment, view);
                return;
            case 4:
                AppFragment.onStreamClick(this.fragment, view);
                return;
            // Index 5 and any other unlisted value, negatives included, reach the whiteboard
            // handler, so a new button index needs its own case above this default.
            default:
                AppFragment.onWhiteboardClick(this.fragment, view);
                return;
        }
    }
}
