/*
 * Given to each layout listener's request together with a variant number. The preload listener
 * passes 0 or 2, the radius listener 1 and the transform listener 3. b casts the object and e
 * reads the variant, and neither one changes a view.
 */
package app.image;

import android.graphics.drawable.Drawable;

public final class DrawableTarget extends B4.c_2 {

    public final int variant;

    public DrawableTarget(int variant) {
        this.variant = variant;
    }

    private final void showFallback(Drawable drawable) {
    }

    private final void showError(Drawable drawable) {
    }

    private final void showPlaceholder(Drawable drawable) {
    }

    private final void clearPlaceholder(Drawable drawable) {
    }

    private final void hideLoading(Drawable drawable) {
    }

    // The loaded drawable is only type-checked and otherwise ignored.
    @Override
    public final void b(Object obj) {
        // Every variant casts the object to Drawable, so an object that is not a Drawable throws
        // ClassCastException before the method returns.
        switch (this.variant) {
            case 0:
                Drawable placeholder = (Drawable) obj;
                return;
            case 1:
                Drawable overlay = (Drawable) obj;
                return;
            case 2:
                Drawable foreground = (Drawable) obj;
                return;
            case 3:
                Drawable source = (Drawable) obj;
                return;
            default:
                Drawable drawable = (Drawable) obj;
                return;
        }
    }

    @Override
    public final void e(Drawable drawable) {
        // Reads the variant and returns with no other effect.
        int variant = this.variant;
    }
}
