/*
 * Supplies the lazily populated list content for SelectMediaActivity. It forwards four captured
 * values and the single invoke argument to one of two static population functions chosen by kind.
 * The argument is cast to y_2 for the audio list and to l0.C_2 for the photo grid, so the caller
 * must pass the matching type.
 */
package com.ellerix.mirrorto.activity;

import java.util.List;

import k0.y_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Lazy content of SelectMediaActivity: 0 audio list, otherwise photo grid.
 */
public final class SelectMediaCallback implements Function1 {
    public final int kind;
    /**
     * Captured once at construction; the same reference is passed on every invoke.
     */
    public final List items;
    public final Function0 listSupplier;
    public final Function1 firstCallback;
    public final Function1 secondCallback;

    public SelectMediaCallback(List items, Function0 listSupplier, Function1 firstCallback, Function1 secondCallback, int kind) {
        this.kind = kind;
        this.items = items;
        this.listSupplier = listSupplier;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: return SelectMediaActivity.populateAudioList$lambda$3(items, listSupplier, firstCallback, secondCallback, (y_2) p1);
            default: return SelectMediaActivity.populatePhotoGrid$lambda$1(items, listSupplier, firstCallback, secondCallback, (l0.C_2) p1);
        }
    }
}
