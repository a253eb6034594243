/*
 * Zero-argument callback capturing a TVMainViewModel rather than a fragment, so the
 * device-not-found dialog or the message reset acts on the model alone.
 */
package com.ellerix.mirrorto.fragment;

import com.ellerix.mirrorto.vm.TVMainViewModel;

import kotlin.jvm.functions.Function0;

public final class TVMainViewModelSupplier implements Function0 {
    public final int id;

    public final TVMainViewModel viewModel;

    public TVMainViewModelSupplier(TVMainViewModel tVMainViewModel, int i) {
        this.id = i;
        this.viewModel = tVMainViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MainTVFragment$ComposeContent$1.showDeviceNotFoundDialog(this.viewModel);
            // Any index other than 0 resets the message.
            default:
                return MainTVFragment.invokeResetMessageLambda(this.viewModel);
        }
    }
}
