// Stand-in for XFloatView (not served on Maven Central): only the members this app calls.
package com.xuexiang.xfloatview;

/** A drag on a float view, in window coordinates: where it went down and where it is now. */
public class LocationData {
    public float downX, downY, x, y;
}
