/*
 * Wraps three CastViewModel actions as no-argument callbacks picked by mode: 0 refreshes devices,
 * 1 toggles casting, and any other value restarts the search.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.vm.CastViewModel;

import kotlin.jvm.functions.Function0;

public final class CastModelSupplier implements Function0 {
    public final int mode;
    public final CastViewModel model;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return CastActivity$ComposeContent$2.refreshDevices(this.model);
            case 1:
                return CastActivity$ComposeContent$2.toggleCasting(this.model);
            // The default covers every mode except 0 and 1, including negative values.
            default:
                return CastActivity$ComposeContent$2.restartSearch(this.model);
        }
    }

    public CastModelSupplier(CastViewModel castViewModel, int i) {
        this.mode = i;
        this.model = castViewModel;
    }
}
