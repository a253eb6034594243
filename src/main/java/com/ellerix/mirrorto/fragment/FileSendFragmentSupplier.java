/*
 * Builder source for FileSendFragment: invoke() runs one of four static factories, for the SAF
 * delegate, NSD manager, rotation animator or device adapter, picked by the stored index.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function0;

public final class FileSendFragmentSupplier implements Function0 {
    public final int id;

    public final FileSendFragment fragment;

    public FileSendFragmentSupplier(FileSendFragment fileSendFragment, int i) {
        this.id = i;
        this.fragment = fileSendFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return FileSendFragment.createSafDelegate(this.fragment);
            case 1:
                return FileSendFragment.createNsdManager(this.fragment);
            case 2:
                return FileSendFragment.createRotationAnimator(this.fragment);
            // Index 3 and any unknown index fall through to the device adapter.
            default:
                return FileSendFragment.createDeviceAdapter(this.fragment);
        }
    }
}
