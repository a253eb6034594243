/*
 * A floating view built on XFloatView that inflates the refresh-screen layout and can be moved or
 * touched. During initFloatView it reads the display's real metrics and then positions itself
 * through placeCenter with all four arguments zero.
 */
package com.ellerix.mirrorto.suspensionViews;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.application.MyApplication;
import com.xuexiang.xfloatview.XFloatView;

public class RefreshScreenView extends XFloatView {
    public RefreshScreenView(Context context) {
        super(context, 1);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.suspension_refreshscreen;
    }

    @Override
    public final void initFloatViewPosition() {

    }

    @Override
    public final boolean canMoveOrTouch() {
        // Returning true lets XFloatView handle drag and touch for this view.
        return true;
    }

    @Override
    public final void initFloatView() {
        DisplayMetrics metrics = new DisplayMetrics();
        // MyApplication.instance must already be set before initFloatView runs, or this line throws.
        WindowManager wm = (WindowManager) MyApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics fills metrics with the full display size, system bar areas included.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        placeCenter(0, 0, 0,
                0);


    }
}
