/*
 * Captures an activity, an item and an index. On invoke it forwards them, with the two invoke
 * arguments, to a CastActivity or SelectMediaDirActivity render function chosen by kind.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.repo.Media;

import kotlin.jvm.functions.Function2;

/**
 * Two variants selected by {@code kind}: 0 renderPlayCard, otherwise invokeDirList.
 */
public final class MediaSelectBiCallback implements Function2 {
    public final int kind;
    /**
     * Declared as BaseComposeActivity but cast to CastActivity for kind 0 and to
     * SelectMediaDirActivity otherwise, so the activity and kind must match.
     */
    public final BaseComposeActivity activity;
    public final Object media;
    public final int index;

    public MediaSelectBiCallback(BaseComposeActivity activity, Object media, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.media = media;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Both invoke arguments are converted before the switch, so a null flags value fails on
        // unboxing whichever branch is chosen.
        int kind = this.kind;
        A0.s_2 composer1 = (A0.s_2) composer;
        int flags1 = (Integer) flags;
        switch (kind) {
            case 0: return CastActivity.renderPlayCard((CastActivity) activity, (Media) media, index, composer1, flags1);
            default: return SelectMediaDirActivity.invokeDirList((SelectMediaDirActivity) activity, (j0.u_2) media, index, composer1, flags1);
        }
    }
}
