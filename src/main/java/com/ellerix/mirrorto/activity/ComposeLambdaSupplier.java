/*
 * Wraps three callbacks that take two objects as no-argument functions, with target and extra
 * changing roles by mode. Modes 0 and 1 read target as CastViewModel and extra as CastActivity, to
 * stop casting and finish or to choose media. The default reverses this, reading target as
 * SelectMediaActivity and extra as SelectMediaViewModel to start casting and finish.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.vm.CastViewModel;
import com.ellerix.mirrorto.vm.SelectMediaViewModel;

import kotlin.jvm.functions.Function0;

public final class ComposeLambdaSupplier implements Function0 {
    public final Object extra;
    public final int mode;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return CastActivity$ComposeContent$2.stopCastAndFinish((CastViewModel) this.target, (CastActivity) this.extra);
            case 1:
                return CastActivity$ComposeContent$2.chooseMedia((CastViewModel) this.target, (CastActivity) this.extra);
            default:
                return SelectMediaActivity$ComposeContent$2.startCastAndFinish((SelectMediaActivity) this.target, (SelectMediaViewModel) this.extra);
        }
    }

    public ComposeLambdaSupplier(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }
}
