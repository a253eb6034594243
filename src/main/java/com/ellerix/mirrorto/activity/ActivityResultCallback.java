/*
 * Adapts eight unrelated single-argument handlers to one Function1 type. Each instance stores a
 * receiver and a selector, and invoke casts both the receiver and the argument to the types the
 * chosen static handler expects, then returns whatever that handler returns. The creator must pair
 * the selector with a matching receiver and argument type, because a mismatch only shows up at
 * invoke time as a ClassCastException.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.kidsguard.net.Response;
import com.ellerix.mirrorto.bean.OrderBean;

import filesend.FileTransState;

import connection.ConnectionState;

import java.util.List;

import k0.y_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class for several single-argument callbacks; {@code kind} picks the body and
 * {@code target} holds the captured receiver.
 * 0 onOrdersLoaded, 1 onConsumed, 2 onUpdateResponse, 3 onConnectionState,
 * 4 onFileStateChanged, 5 buildDirListItems, 6 onUrisChanged, otherwise onStateChanged.
 */
public final class ActivityResultCallback implements Function1 {
    /**
     * Fixed at construction; any value above 6, and any negative value, takes the default branch.
     */
    public final int kind;
    /**
     * Typed as Object so one class can hold any of the eight receivers; case 1 treats it as a
     * Function0, not an activity.
     */
    public final Object target;

    public ActivityResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: return MyOrderActivity$request$1.onOrdersLoaded((MyOrderActivity) target, (OrderBean) p1);
            case 1: return ShareActivity$consume$1.onConsumed((Function0) target, p1);
            case 2: return AboutActivity.onUpdateResponse((AboutActivity) target, (Response) p1);
            case 3: return BaseICartActivity.onConnectionState((BaseICartActivity) target, (ConnectionState) p1);
            case 4: return FileSendActivity.onFileStateChanged((FileSendActivity) target, (FileTransState) p1);
            case 5: return SelectMediaDirActivity.buildDirListItems((SelectMediaDirActivity) target, (y_2) p1);
            case 6: return SelectedFilesActivity.onUrisChanged((SelectedFilesActivity) target, (List) p1);
            default: return SendFileWaitingActivity.onStateChanged((SendFileWaitingActivity) target, (FileTransState) p1);
        }
    }
}
