/*
 * Zero-argument callback that feeds one media choice, photo, video or audio by index, into the
 * captured one-argument callback through the SelectMediaCard helpers.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MainTVSelectMediaSupplier implements Function0 {

    public final Function1 callback;
    public final int id;

    public MainTVSelectMediaSupplier(Function1 function1, int i) {
        this.id = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MainTVFragment$SelectMediaCard$1.selectPhotoMedia(this.callback);
            case 1:
                return MainTVFragment$SelectMediaCard$1.selectVideoMedia(this.callback);
            // Index 2 and any other value choose audio.
            default:
                return MainTVFragment$SelectMediaCard$1.selectAudioMedia(this.callback);
        }
    }
}
