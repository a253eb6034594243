/*
 * On the view's next layout, loads the stored drawable through Glide with the given
 * RoundedCornerTransformation and the view's measured width and height. It then passes a
 * DrawableTarget with variant 3.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.l_2;

public final class TransformLayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Drawable drawable;
    /**
     * Its class name and four corner radii go into the cache key, so two instances with equal
     * radii produce the same key.
     */
    public final RoundedCornerTransformation transformation;

    public TransformLayoutListener(View view, Drawable drawable, RoundedCornerTransformation roundedCornerTransformation) {
        this.view = view;
        this.drawable = drawable;
        this.transformation = roundedCornerTransformation;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View targetView = this.view;
        // Removed first so one registration yields one request.
        targetView.removeOnLayoutChangeListener(this);
        l_2 request = (l_2) ((l_2) com.bumptech.glide.b_2.g(targetView).j(drawable).p(transformation, true))
                .h(targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
        request.x(new DrawableTarget(3), request);
    }
}
