/*
 * Receives a drawable through b and sets it as the background of the view given at construction.
 * Every mode takes the same path.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class BackgroundTarget extends B4.c_2 {

    /**
     * The view whose background b replaces.
     */
    public final View targetView;
    public final int mode;

    public BackgroundTarget(int mode, View view) {
        this.mode = mode;
        this.targetView = view;
    }

    private final void setFallbackBackground(Drawable drawable) {
    }

    private final void setPlaceholderBackground(Drawable drawable) {
    }

    private final void setErrorBackground(Drawable drawable) {
    }

    // Shows the loaded drawable as the view's background.
    @Override
    public final void b(Object obj) {
        // Modes 0, 1 and any other value each cast the object to Drawable and set it, so the mode
        // changes nothing here. An object that is not a Drawable throws ClassCastException.
        switch (this.mode) {
            case 0:
                Drawable background = (Drawable) obj;
                this.targetView.setBackground(background);
                return;
            case 1:
                Drawable background2 = (Drawable) obj;
                this.targetView.setBackground(background2);
                return;
            default:
                Drawable background3 = (Drawable) obj;
                this.targetView.setBackground(background3);
                return;
        }
    }

    @Override
    public final void e(Drawable drawable) {
        // Reads the mode and returns, leaving the view's background as it was.
        int mode = this.mode;
    }
}
