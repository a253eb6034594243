/*
 * In mode 0, passes the activity's URIs to its view model through submitUrisToVm; any other mode
 * builds a delegate through createSafDelegate.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class SelectedFilesSupplier implements Function0 {
    public final SelectedFilesActivity activity;
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SelectedFilesActivity.submitUrisToVm(this.activity);
            // The result of either static helper is returned to the caller unchanged.
            default:
                return SelectedFilesActivity.createSafDelegate(this.activity);
        }
    }

    public SelectedFilesSupplier(SelectedFilesActivity selectedFilesActivity, int i) {
        this.mode = i;
        this.activity = selectedFilesActivity;
    }
}
