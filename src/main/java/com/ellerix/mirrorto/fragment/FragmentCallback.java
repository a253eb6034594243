/*
 * Presents four different composable render calls as one Function2 that takes a composer and an
 * Integer. The constructor stores a target, a callback and an int. invoke casts them according to
 * kind before forwarding them.
 */
package com.ellerix.mirrorto.fragment;

import android.net.wifi.WifiInfo;

import app.tv.ui.TvComposablesKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.cybergarage.upnp.Device;

// Composable content with a target and a callback, chosen by kind.
public final class FragmentCallback implements Function2 {

    /**
     * Its runtime type depends on kind: a MainTVFragment, a List, a Device or a WifiInfo. If the
     * type does not match the kind, invoke throws ClassCastException.
     */
    public final Object target;
    public final R7.d_2 callback;
    public final int arg;
    public final int kind;

    public FragmentCallback(Object target, R7.d_2 callback, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        A0.s_2 composer = (A0.s_2)composerArg;
        Integer value = (Integer)changedArg;
        // Only kind 0 forwards the incoming Integer; the other branches pass the stored arg in its
        // place. Every kind other than 0, 1 and 2, negatives included, reaches the WifiInfo
        // branch.
        switch(kind) {
            case 0:
                return MainTVFragment.invokeSelectMediaCardLambda((MainTVFragment)this.target, (Function1) this.callback, this.arg, composer, value);
            case 1:
                return TvComposablesKt.renderTVList((List)this.target, (Function1)this.callback, composer, this.arg);
            case 2:
                return TvComposablesKt.renderTVListItem((Device) this.target, (Function0) this.callback, composer, this.arg);
            default:
                return TvComposablesKt.renderWifiCell((WifiInfo) this.target, (Function0) this.callback, composer, this.arg);
        }
    }

}
