/*
 * Draws a single vertical dashed line down the horizontal middle of the view. Every constructor
 * calls init, which builds a Paint (a 1dp stroke in color_b3c2d8 with a dash effect) and an empty
 * Path. onDraw rebuilds that Path on each draw, running from the top edge to the bottom edge at
 * half the view's width.
 */
package com.ellerix.mirrorto.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.ellerix.mirrorto.R;

public class DashedLineView extends View {
    private Paint paint;

    private PathEffect effects;
    private Path path;
    public DashedLineView(Context context) {
        super(context);
        init();
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.color_b3c2d8));
        // Converts 1dp to pixels, so at density 3.0 the stroke is 3px wide.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
        // The pattern is 10px drawn, then 10px skipped, repeating, and it starts at phase 0 from
        // the top of the path.
        effects = new DashPathEffect(new float[]{10, 10}, 0);
        paint.setPathEffect(effects);

        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path object is reused, so without reset each draw would add another segment to the
        // ones already there.
        path.reset();
        // Integer division: a width of 5 puts the line at x = 2.
        path.moveTo(getWidth()/2, 0);
        path.lineTo(getWidth()/2, getHeight());

        canvas.drawPath(path, paint);
    }
}
