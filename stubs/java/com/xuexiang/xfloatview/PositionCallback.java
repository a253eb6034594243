// Stand-in for XFloatView (not served on Maven Central): only the members this app calls.
package com.xuexiang.xfloatview;

/** Told where a float view's window now is (XFloatView.positionCallback). */
public interface PositionCallback {
    /** x, y: the window's new origin. */
    void onSizeChanged(int x, int y);
}
