/*
 * Maps a fixed mode to one of nine no-argument factory or no-op calls spread over several
 * activities, and returns whatever that call returns.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function0;

public final class ActivityFunctionSupplier implements Function0 {
    public final int mode;

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return SelectMediaActivity$ComposeContent$2.doNothing();
            case 1:
                return SelectMediaActivity$ComposeContent$2.ignoreAction();
            case 2:
                return BenefitsActivity.createViewModel();
            case 3:
                return BrowserMirroringActivity.defaultWebsites();
            case 4:
                return ConnectStatusActivity.createScanVm();
            case 5:
                return ConnectStatusActivity.createMainVM();
            case 6:
                return FileSendActivity.provideViewModel();
            case 7:
                return FirstGuideActivity.defaultImages();
            // Every mode outside 0 to 7, including negatives, falls here and builds the
            // SelectedFilesActivity view model.
            default:
                return SelectedFilesActivity.createVm();
        }
    }

    /**
     * The mode set here decides, on every invoke, which branch runs.
     */
    public ActivityFunctionSupplier(int i) {
        this.mode = i;
    }
}
