/*
 * Exposes five ShareActivity factories as no-argument callbacks by mode: view model, loading
 * dialog, share dialog, rules dialog, and the record adapter for mode 4 or any other value. Each
 * invoke calls the factory afresh, and nothing is cached here.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class ShareActivitySupplier implements Function0 {
    public final ShareActivity activity;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ShareActivity.createViewModel(this.activity);
            case 1:
                return ShareActivity.createLoadingDialog(this.activity);
            case 2:
                return ShareActivity.createShareDialog(this.activity);
            case 3:
                return ShareActivity.createRulesDialog(this.activity);
            default:
                return ShareActivity.createRecordAdapter(this.activity);
        }
    }

    public ShareActivitySupplier(ShareActivity shareActivity, int i) {
        this.mode = i;
        this.activity = shareActivity;
    }
}
