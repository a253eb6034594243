/*
 * Zero-argument factory over a CPBaseFragment: the stored index chooses a dialog or adapter
 * builder, downcasting the fragment where the builder belongs to a subclass.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function0;

public final class CPBaseFragmentSupplier implements Function0 {
    public final int id;

    public final CPBaseFragment fragment;

    public CPBaseFragmentSupplier(CPBaseFragment cPBaseFragment, int i) {
        this.id = i;
        this.fragment = cPBaseFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return AdbWifiFragment.createSuccessDialog((AdbWifiFragment) this.fragment);
            case 1:
                // Only this branch works for any CPBaseFragment, since it calls the base-class
                // builder without a cast.
                return CPBaseFragment.createLoadingDialog(this.fragment);
            case 2:
                return CastScreenUSBFragment.createSuccessDialog((CastScreenUSBFragment) this.fragment);
            default:
                return CastScreenWiFiFragment.createFunctionTypeAdapter((CastScreenWiFiFragment) this.fragment);
        }
    }
}
