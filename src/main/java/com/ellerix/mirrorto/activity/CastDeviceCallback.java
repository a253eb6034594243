/*
 * Captures a receiver, a second value, a Function0 and an int, then passes them on, followed by
 * the two invoke arguments, to one of two render functions. The fields are untyped so one class
 * fits both targets: the device field holds a String title for kind 0 and a Device for any other
 * kind.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.fragment.MainTVFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.cybergarage.upnp.Device;

/**
 * Two variants selected by {@code kind}:
 * 0 renderTitleBar, otherwise invokeTVConnectCardLambda.
 */
public final class CastDeviceCallback implements Function2 {
    public final int kind;
    public final Object target;
    public final Object device;
    public final Function0 callback;
    /**
     * Passed through unchanged, after the other captured values, ahead of the two invoke
     * arguments.
     */
    public final int index;

    public CastDeviceCallback(Object target, Object device, Function0 callback,
                              int index, int kind) {
        this.target = target;
        this.device = device;
        this.callback = callback;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The second invoke argument is cast to Integer, not unboxed, so a null flags value gets
        // past this method.
        switch (kind) {
            case 0: return CastActivity.renderTitleBar((CastActivity) target, (String) device, callback, index, (A0.s_2) composer, (Integer) flags);
            default: return MainTVFragment.invokeTVConnectCardLambda((MainTVFragment) target, (Device) device, callback, index, (A0.s_2) composer, (Integer) flags);
        }
    }
}
