/*
 * Adapts one-argument callbacks to CastViewModel actions: mode 0 unboxes an Integer and seeks to
 * it, and any other mode unboxes a Float slider value.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.vm.CastViewModel;

import kotlin.jvm.functions.Function1;

public final class CastModelLambda implements Function1 {
    public final int mode;
    public final CastViewModel model;

    public CastModelLambda(CastViewModel castViewModel, int i) {
        this.mode = i;
        this.model = castViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                int intValue = (Integer) obj;
                return CastActivity$ComposeContent$2.seekTo(this.model, intValue);
            default:
                // A null or non-Float argument throws here, before the view model is reached.
                float floatValue = (Float) obj;
                return CastActivity$ComposeContent$2.onSliderValueChanged(this.model, floatValue);
        }
    }
}
