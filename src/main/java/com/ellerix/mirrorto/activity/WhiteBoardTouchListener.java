/*
 * Stateless touch listener for the whiteboard's three option panels; it forwards the view and
 * event to a static handler picked by id.
 */
package com.ellerix.mirrorto.activity;

import android.view.MotionEvent;
import android.view.View;

public final class WhiteBoardTouchListener implements View.OnTouchListener {
    public final int id;

    public WhiteBoardTouchListener(int i) {
        this.id = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's boolean becomes this listener's result, which Android treats as whether
        // the event was consumed. Id 0 is the pen panel, 1 the stroke panel, and any other id the
        // color panel.
        switch (this.id) {
            case 0:
                return WhiteBoardActivity.onPenLayoutTouch(view, motionEvent);
            case 1:
                return WhiteBoardActivity.onStrokeLayoutTouch(view, motionEvent);
            default:
                return WhiteBoardActivity.onColorLayoutTouch(view, motionEvent);
        }
    }
}
