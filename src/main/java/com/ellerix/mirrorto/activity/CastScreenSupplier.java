/*
 * Supplies either the help dialog (mode 0) or the screen's adapter (any other mode), each built by
 * a static factory of CastScreenActivity from the captured activity.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class CastScreenSupplier implements Function0 {
    public final CastScreenActivity activity;
    public final int mode;

    @Override
    public final Object invoke() {
        // Each invoke calls the factory again; nothing is cached here.
        switch (this.mode) {
            case 0:
                return CastScreenActivity.createHelpDialog(this.activity);
            default:
                return CastScreenActivity.createCastScreenAdapter(this.activity);
        }
    }

    public CastScreenSupplier(CastScreenActivity castScreenActivity, int i) {
        this.mode = i;
        this.activity = castScreenActivity;
    }
}
