/*
 * Draws a thin, translucent white crosshair through the center of the view. onMeasure first sets
 * the size to twice the screen's pixel dimensions. It then calls super.onMeasure, which sets the
 * measured size again from the parent's specs, so the later call's result is the one that stands.
 * onDraw draws one horizontal and one vertical 2px line through the center, and each line runs
 * past the view's edges.
 */
package com.ellerix.mirrorto.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class CrossView extends View {
    Paint paint = null;

    private Context mContext;

    public CrossView(Context context) {
        super(context);
        mContext = context;
    }

    public CrossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CrossView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Holds the canvas passed to the most recent onDraw.
     */
    Canvas sCanvas = null;

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (paint == null)
            paint = new Paint();

        sCanvas = canvas;

        float xCenter = (float) (getWidth() / 2);
        float yCenter = (float) (getHeight() / 2);
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#99ffffff"));// 设置画刷的颜色
        // The screen's pixel size, not the view's size, sets how far each line extends.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        // With a view 100 wide, xCenter is 50, so the line runs from x = -50 to screenWidth + 50,
        // and the canvas clips whatever falls outside the view.
        canvas.drawLine(-xCenter, (int)yCenter, width + xCenter,  (int)yCenter, paint);
        canvas.drawLine((int)xCenter, -yCenter, (int)xCenter,   height+yCenter, paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics dm;
        dm = mContext.getResources().getDisplayMetrics();

        int size = dm.widthPixels;
        int size2 = dm.heightPixels;
        setMeasuredDimension(size * 2, size2 * 2);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measure(int length) {

        int mode = MeasureSpec.getMode(length);
        int size = MeasureSpec.getSize(length);
        int result;
        // 如果:UNSPECIFIED
        if (mode == MeasureSpec.UNSPECIFIED) {
            // A spec with no size constraint yields 170; any other spec yields its own size.
            result = 170;
        } else {
            result = size;

        }

        return result;

    }
}
