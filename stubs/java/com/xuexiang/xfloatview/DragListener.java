// Stand-in for XFloatView (not served on Maven Central): only the members this app calls.
package com.xuexiang.xfloatview;

/** Told of each drag on a float view's root (XFloatView.dragListener). */
public interface DragListener {
    void onDragStart(LocationData data);

    void onDragMove(LocationData data);

    void onDragEnd(LocationData data);
}
