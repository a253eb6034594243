/*
 * Bundles two composable callbacks in one Function2, picked by the mode each constructor fixes.
 * The CastActivity constructor sets mode 0, which renders through CastActivity.renderAutoPlayCard;
 * the PermissionState constructor sets mode 1, which draws MediaPermissionDialog.
 */
package com.ellerix.mirrorto.activity;

import dispatch.Composer;
import app.dispatch.Updater;
import task.PermissionState;
import app.permission.MediaPermissionDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivityComposeLambda implements Function2 {
    public final boolean enabled;
    public final Function0 callback;
    public final int changedFlags;
    /**
     * Holds a CastActivity in mode 0 and a PermissionState in mode 1; invoke casts it according to
     * mode.
     */
    public final Object host;
    public final int mode;

    public ActivityComposeLambda(boolean z, PermissionState permissionstate, Function0 function0, int i) {
        this.mode = 1;
        this.enabled = z;
        this.host = permissionstate;
        this.callback = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return CastActivity.renderAutoPlayCard((CastActivity) this.host, this.enabled, this.callback, this.changedFlags, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets bit 0 of the stored flags before updateChangedFlags, so stored flags of 6
                // reach it as 7.
                int flags = Updater.updateChangedFlags(this.changedFlags | 1);
                MediaPermissionDialogKt.MediaPermissionDialog(this.enabled, (PermissionState) this.host, this.callback, composer2, flags);
                return Unit.INSTANCE;
        }
    }

    public ActivityComposeLambda(CastActivity castActivity, boolean z, Function0 function0, int i) {
        this.mode = 0;
        this.host = castActivity;
        this.enabled = z;
        this.callback = function0;
        this.changedFlags = i;
    }
}
