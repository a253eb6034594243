/*
 * Single-argument callback that forwards an Integer chosen in the whiteboard pickers to the
 * matching WhiteBoardActivity change handler.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function1;

public final class WhiteBoardIntegerFunction implements Function1 {
    public final int id;
    public final WhiteBoardActivity activity;

    public WhiteBoardIntegerFunction(WhiteBoardActivity whiteBoardActivity, int i) {
        this.id = i;
        this.activity = whiteBoardActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 reports a color, 1 a pen type, and any other id a stroke. The value stays boxed, so
        // a null Integer reaches the handler without being unboxed here.
        switch (this.id) {
            case 0:
                return WhiteBoardActivity.onColorChanged(this.activity, (Integer) obj);
            case 1:
                return WhiteBoardActivity.onPenTypeChanged(this.activity, (Integer) obj);
            default:
                return WhiteBoardActivity.onStrokeChanged(this.activity, (Integer) obj);
        }
    }
}
