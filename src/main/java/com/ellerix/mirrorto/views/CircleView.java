/*
 * Draws a filled, translucent white circle inside a square view. onMeasure forces the view to be
 * square, with the smaller of the two spec sizes as its side. When the parent leaves a size
 * unconstrained, the side falls back to the dp_114 dimension. onDraw draws the circle centered in
 * that square with a radius of half the side, and the Paint is created on the first draw and
 * reused after that.
 */
package com.ellerix.mirrorto.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ellerix.mirrorto.R;

public class CircleView extends View {

    Paint paint = null;

    private Context mContext;

    public CircleView(Context context) {
        super(context);
        mContext = context;
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Because onMeasure makes the view square, a 200x200 view gives a radius of 100, and a
        // circle centered at (100, 100) fills it exactly.
        int radius = Math.min(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
        if (paint == null)
            paint = new Paint();

        // In ARGB the alpha is 0x1A (26 of 255), so the fill is white at about 10% opacity.
        paint.setColor(Color.parseColor("#1Affffff"));// 设置画刷的颜色

        paint.setStyle(Paint.Style.FILL);//实心

        canvas.drawCircle(radius, radius, radius, paint);//画一个圆

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = measure(widthMeasureSpec);
        int heightSize = measure(heightMeasureSpec);
        // For example, width 300 and height 200 give a 200x200 view.
        int size = Math.min(widthSize, heightSize);
        setMeasuredDimension(size, size);
    }

    private int measure(int length) {

        int mode = MeasureSpec.getMode(length);
        int size = MeasureSpec.getSize(length);
        int result;
        // 如果:UNSPECIFIED
        if (mode == MeasureSpec.UNSPECIFIED) {
            // An UNSPECIFIED spec carries no usable size, so the dimension resource supplies the
            // default in pixels.
            result = (int) mContext.getResources().getDimension(R.dimen.dp_114);
        } else {
            result = size;

        }

        return result;

    }

    public float dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 makes a later cast to int round to the nearest pixel: at density 1.5, 15dp
        // gives 22.5 + 0.5 = 23.0, which casts to 23.
        return dpValue * scale + 0.5f;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public float px2dip(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // The result keeps the same +0.5 offset, so it rounds only when the caller truncates it to
        // an int.
        return pxValue / scale + 0.5f;
    }
}
