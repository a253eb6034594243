/*
 * Wraps one of five MainTVFragment section renderers as a Function2 over a composer and an
 * Integer, so one class can serve as the content lambda for every section. invoke unboxes the
 * Integer and forwards it with the stored fragment and arg.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function2;

// Composable content of MainTVFragment, chosen by kind.
public final class FragmentInvoker implements Function2 {

    public final MainTVFragment fragment;
    public final int arg;
    public final int kind;

    public FragmentInvoker(MainTVFragment fragment, int arg, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        A0.s_2 composer = (A0.s_2)composerArg;
        // Unboxing throws NullPointerException if the caller passes null.
        int changed = (Integer)changedArg;
        switch(kind) {
            case 0:
                return MainTVFragment.invokeTitleLambda(this.fragment, this.arg, composer, changed);

            case 1:
                return MainTVFragment.invokeTVCastCardTitleLambda(this.fragment, this.arg, composer, changed);

            case 2:
                return MainTVFragment.invokeMoreFuncTitleLambda(this.fragment, this.arg, composer, changed);

            case 3:
                return MainTVFragment.invokeMoreFuncContentLambda(this.fragment, this.arg, composer, changed);

            // Any kind above 3 or below 0 renders the mirror-to-TV card.
            default:
                return MainTVFragment.invokeMirrorToTvCardLambda(this.fragment, this.arg, composer, changed);
        }
    }

}
