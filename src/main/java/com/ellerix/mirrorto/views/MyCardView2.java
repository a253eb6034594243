/*
 * A RelativeLayout that inflates layout_card_available into itself from every constructor, so its
 * children come from that layout. Each initialization is also logged under the MyCardView2 tag.
 */
package com.ellerix.mirrorto.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerix.mirrorto.R;

public class MyCardView2 extends RelativeLayout {
    private static final String TAG = "MyCardView2";
    public MyCardView2(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MyCardView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyCardView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs once per instance from each constructor. Calling it again would add a second copy of
     * the layout's children to this view.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout is added to this view.
        inflater.inflate(R.layout.layout_card_available, this, true);
        Log.d(TAG, "initView: ");
    }
}
