/*
 * One-argument callback whose two untyped captured values are cast differently per index: a TV
 * view model with its fragment for a media-type choice, or a file-receive fragment with its
 * adapter for a new file list.
 */
package com.ellerix.mirrorto.fragment;

import app.adapter2.ReceiveFileAdapter;
import app.mirror.task.MediaType2;

import com.ellerix.mirrorto.vm.TVMainViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MainTVComposeHandler implements Function1 {
    public final int id;

    public final Object first;

    public final Object second;

    public MainTVComposeHandler(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return MainTVFragment$ComposeContent$1.onMediaTypeSelected((TVMainViewModel) this.first, (MainTVFragment) this.second, (MediaType2) obj);
            default:
                // Here first must be a FileReceiveFragment and second a ReceiveFileAdapter; a
                // swapped order fails the cast.
                return FileReceiveFragment.onFilesChanged((FileReceiveFragment) this.first, (ReceiveFileAdapter) this.second, (List) obj);
        }
    }
}
