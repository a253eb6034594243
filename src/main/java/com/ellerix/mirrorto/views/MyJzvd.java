/*
 * A JzvdStd video player that uses its own layout and changes how controls appear. In screen modes
 * 0 and 1, entering the playing-clear state hides every control but one. Two seconds later it
 * hides the bottom container and shows only the bottom progress bar. The preparing state sets a
 * different visibility pattern and refreshes the start image.
 */
package com.ellerix.mirrorto.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.ellerix.mirrorto.R;

public class MyJzvd extends JzvdStd {
    private static final String TAG = "MyJzvd";

    public MyJzvd(Context context) {
        super(context);
    }

    public MyJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwards to the private showBottomProgressOnly, and the delayed task in
     * changeUiToPlayingClear goes through it.
     */
    public static void invokeChangeUiToPlayingClear(MyJzvd myJzvd) {
        myJzvd.showBottomProgressOnly();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_jzvd;
    }

    private void showBottomProgressOnly() {
        bottomContainer.setVisibility(View.INVISIBLE);
        bottomProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        // Other screen modes keep their current control visibility here.
        if (screen == 0 || screen == 1) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                    View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        }
        // after 2s, show only the bottom progress bar
        postDelayed(() -> invokeChangeUiToPlayingClear(this), 2000);
    }

    @Override
    public void changeUiToPreparing() {
        if (screen == 0 || screen == 1) {
            setAllControlsVisiblity(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                    View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
            // Refreshes the start button's image to match the current player state.
            updateStartImage();
        }
    }
}
