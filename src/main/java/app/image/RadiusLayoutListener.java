/*
 * After the view's next layout, loads the stored drawable through Glide with the view's measured
 * size and two objects passed to r, the second built from the radius. It then passes a
 * DrawableTarget with variant 1.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.l_2;

import r4.y_2;

public final class RadiusLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    public final float radius;

    public RadiusLayoutListener(View view, Drawable drawable, float radius) {
        this.view = view;
        this.drawable = drawable;
        this.radius = radius;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View targetView = this.view;
        // Removed before loading so this listener starts a single request.
        targetView.removeOnLayoutChangeListener(this);
        // The float radius is truncated toward zero, so 7.9 becomes 7 and any radius below 1
        // becomes 0.
        l_2 request = (l_2) ((l_2) com.bumptech.glide.b_2.g(targetView).j(drawable).r(new r4.g(), new y_2((int) radius)))
                .h(targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
        request.x(new DrawableTarget(1), request);
    }
}
