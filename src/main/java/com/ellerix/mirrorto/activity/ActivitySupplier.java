/*
 * One zero-argument supplier class stands in for ten lazy factories. The id picks which static
 * method of which activity class builds the value, and target is cast to that class on every call.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class ActivitySupplier implements Function0 {
    public final int id;
    /**
     * Held as Object because its real type depends on id; pairing an id with the wrong kind of
     * target makes invoke throw ClassCastException.
     */
    public final Object target;

    public ActivitySupplier(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 8 have their own cases; any other id, such as 9 or 42, falls to the default and
        // treats target as a WhiteBoardActivity.
        switch (this.id) {
            case 0:
                return AboutActivity.createViewModel((AboutActivity) this.target);
            case 1:
                return Album.resolveFile((Album) this.target);
            case 2:
                return BaseICartActivity.createPayClient((BaseICartActivity) this.target);
            case 3:
                return BasicActivity.createLoadingDialog((BasicActivity) this.target);
            case 4:
                return BindEmailActivity.createBindEmailViewModel((BindEmailActivity) this.target);
            case 5:
                return FileReceiveActivity.createVm((FileReceiveActivity) this.target);
            case 6:
                return MyOrderActivity.createAdapter((MyOrderActivity) this.target);
            case 7:
                return SelectMediaActivity.closeActivity((SelectMediaActivity) this.target);
            case 8:
                return SelectMediaDirActivity.finishActivity((SelectMediaDirActivity) this.target);
            default:
                return WhiteBoardActivity.obtainViewModel((WhiteBoardActivity) this.target);
        }
    }
}
