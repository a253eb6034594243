/*
 * One-argument callback for FileSendFragment: by index it forwards a changed file list, device
 * list or connection state to the fragment's matching static handler.
 */
package com.ellerix.mirrorto.fragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FileSendFragmentHandler implements Function1 {
    public final int id;

    public final FileSendFragment fragment;

    public FileSendFragmentHandler(FileSendFragment fileSendFragment, int i) {
        this.id = i;
        this.fragment = fileSendFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return FileSendFragment.onSelectedFilesChanged(this.fragment, (List) obj);
            case 1:
                return FileSendFragment.onDevicesChanged(this.fragment, (List) obj);
            default:
                // The argument is cast to Integer without unboxing, so a null state reaches the
                // handler as null.
                return FileSendFragment.onConnectionStateChanged(this.fragment, (Integer) obj);
        }
    }
}
