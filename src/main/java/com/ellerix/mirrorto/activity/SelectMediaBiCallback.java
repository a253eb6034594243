/*
 * Captures up to six values and a selector and, when invoked with two arguments, forwards them to
 * one of three list-rendering functions. The first constructor takes a SelectMediaActivity with a
 * caller-given kind for the audio and photo-or-video lists. The second always sets kind 2 for a
 * StepState and Device. Because the same fields hold different types depending on the constructor,
 * each branch casts them back to what its target expects.
 */
package com.ellerix.mirrorto.activity;

import app.tv.ui.TvComposablesKt;

import app.mirror.task.StepState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.cybergarage.upnp.Device;

/**
 * Three variants selected by {@code kind}:
 * 0 renderAudioList, 1 renderPhotoOrVideoList, otherwise renderTVListCard.
 */
public final class SelectMediaBiCallback implements Function2 {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Function0 supplier;
    public final Object items;
    public final Object holder;
    public final Function1 callback;
    public final int index;

    /**
     * The kind passed here should be 0 or 1; any other value routes a SelectMediaActivity into the
     * default branch, where the cast to StepState fails.
     */
    public SelectMediaBiCallback(SelectMediaActivity target, j0.u_2 extra, List items, Function1 callback,
                                 Function0 supplier, Function1 holder, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.items = items;
        this.callback = callback;
        this.supplier = supplier;
        this.holder = holder;
        this.index = index;
    }

    /**
     * Here items and holder hold Function0 values instead of a List and a Function1, matching the
     * casts in the default branch.
     */
    public SelectMediaBiCallback(StepState target, Device extra, Function0 supplier, Function0 items, Function0 holder, Function1 callback, int index) {
        this.kind = 2;
        this.target = target;
        this.extra = extra;
        this.supplier = supplier;
        this.items = items;
        this.holder = holder;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        A0.s_2 composer1 = (A0.s_2) composer;
        // flags stays boxed, so a null value passes this cast.
        Integer flags1 = (Integer) flags;
        switch (kind) {
            case 0: return SelectMediaActivity.renderAudioList((SelectMediaActivity) target, (j0.u_2) extra, (List) items, callback, supplier, (Function1) holder, index, composer1, flags1);
            case 1: return SelectMediaActivity.renderPhotoOrVideoList((SelectMediaActivity) target, (j0.u_2) extra, (List) items, callback, supplier, (Function1) holder, index, composer1, flags1);
            // The default branch receives the composer followed by the stored index and does not
            // pass flags on.
            default: {
                Device p3 = (Device) extra;
                return TvComposablesKt.renderTVListCard((StepState) target, p3, supplier, (Function0) items, (Function0) holder, callback, composer1, index);
            }
        }
    }
}
