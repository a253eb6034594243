/*
 * Waits for its view's next layout change, then builds a Glide request for the stored drawable
 * from the view's measured width and height and hands it a DrawableTarget. Mode 0 adds two option
 * steps before the size and uses variant 0. Any other mode loads the drawable directly and uses
 * variant 2.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.l_2;

import app.media3.n_2;

public final class PreloadLayoutListener implements View.OnLayoutChangeListener {

    public final View view;
    public final int mode;
    public final Drawable drawable;

    public PreloadLayoutListener(View view, Drawable drawable, int mode) {
        this.mode = mode;
        this.view = view;
        this.drawable = drawable;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0: {
                View targetView = this.view;
                // Unregistering first means each registration starts exactly one request, and
                // later layouts of the view start none.
                targetView.removeOnLayoutChangeListener(this);
                l_2 holder = com.bumptech.glide.b_2.g(targetView).h(Drawable.class).z(this.drawable);
                n_2 cacheStrategy = n_2.b;
                // The measured size is read here, after layout, so it reflects the view's measured
                // dimensions at that point.
                l_2 request = (l_2) ((l_2) holder.a((A4.f_2) new A4.f_2().d(cacheStrategy)).p(new r4.g(), true))
                        .h(targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
                request.x(new DrawableTarget(0), request);
                return;
            }
            default: {
                View targetView = this.view;
                targetView.removeOnLayoutChangeListener(this);
                l_2 request = (l_2) com.bumptech.glide.b_2.g(targetView).j(this.drawable)
                        .h(targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
                request.x(new DrawableTarget(2), request);
                return;
            }
        }
    }
}
