/*
 * Exposes seven ConnectStatusActivity helpers as no-argument callbacks selected by mode: dialog
 * getters for file transfer, non-first recording, the audio-permission request and sharing, plus
 * the audio-permission handler, the screen-capture request and view-model creation.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class ConnectStatusSupplier implements Function0 {
    public final ConnectStatusActivity activity;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ConnectStatusActivity.getFileTransferDialogOf(this.activity);
            case 1:
                return ConnectStatusActivity.getNonFirstRecordScreenDialogOf(this.activity);
            case 2:
                return ConnectStatusActivity.getRequestAudioPermissionDialogOf(this.activity);
            case 3:
                return ConnectStatusActivity.handleAudioPermissionRequest(this.activity);
            case 4:
                return ConnectStatusActivity.requestScreenCapture(this.activity);
            case 5:
                return ConnectStatusActivity.getShareDialogOf(this.activity);
            // Mode 6 and any value outside 0 to 5 create the view model.
            default:
                return ConnectStatusActivity.createConnectStatusVm(this.activity);
        }
    }

    /**
     * Both fields are final, so a supplier always acts on the same screen and branch.
     */
    public ConnectStatusSupplier(ConnectStatusActivity connectStatusActivity, int i) {
        this.mode = i;
        this.activity = connectStatusActivity;
    }
}
