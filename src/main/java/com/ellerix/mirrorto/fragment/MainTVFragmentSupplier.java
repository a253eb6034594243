/*
 * Zero-argument callback that runs one of two MainTVFragment lambdas, whiteboard or camera
 * preview, picked by the stored index.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function0;

public final class MainTVFragmentSupplier implements Function0 {

    public final MainTVFragment fragment;
    public final int id;

    public MainTVFragmentSupplier(MainTVFragment mainTVFragment, int i) {
        this.id = i;
        this.fragment = mainTVFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MainTVFragment.invokeOpenWhiteBoardLambda(this.fragment);
            // Any index but 0 takes the camera preview path.
            default:
                return MainTVFragment.invokeOpenCameraPreviewLambda(this.fragment);
        }
    }
}
