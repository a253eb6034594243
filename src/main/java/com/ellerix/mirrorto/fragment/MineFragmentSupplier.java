/*
 * Lazy builder for MineFragment that returns a rating dialog at index 0 and an ad helper at any
 * other index, creating a new one on each call.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function0;

public final class MineFragmentSupplier implements Function0 {
    public final int id;

    public final MineFragment fragment;

    public MineFragmentSupplier(MineFragment mineFragment, int i) {
        this.id = i;
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MineFragment.createRateDialog(this.fragment);
            default:
                return MineFragment.createAdHelper(this.fragment);
        }
    }
}
