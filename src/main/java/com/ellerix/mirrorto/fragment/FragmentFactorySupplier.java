/*
 * Index-selected factory that needs no fragment instance: each case calls a static no-argument
 * creator for a fragment list or a view model.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentFactorySupplier implements Function0 {
    public final int id;

    public FragmentFactorySupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 4 map to the listed creators; 5 and any other value build the
        // MainPCFragment view model.
        switch (this.id) {
            case 0:
                return CastScreenWiFiFragment.createFragments();
            case 1:
                return FileSendFragment.createViewModel();
            case 2:
                return FileTransFragment.createMainViewModel();
            case 3:
                return HomePageFragment.createScanViewModel();
            case 4:
                return HomePageFragment.createMainViewModel();
            default:
                return MainPCFragment.createViewModel();
        }
    }
}
