/*
 * Deferred factory for FileReceiveFragment: invoke() returns the view model when the index is 0
 * and the SAF delegate otherwise, and each call runs the builder again rather than caching a
 * result.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function0;

public final class FileReceiveFragmentSupplier implements Function0 {
    public final int id;

    public final FileReceiveFragment fragment;

    public FileReceiveFragmentSupplier(FileReceiveFragment fileReceiveFragment, int i) {
        this.id = i;
        this.fragment = fileReceiveFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return FileReceiveFragment.createVm(this.fragment);
            default:
                return FileReceiveFragment.createSafDelegate(this.fragment);
        }
    }
}
