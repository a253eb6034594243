/*
 * Two-argument callback for MainTVFragment: each constructor fixes the index and captures an item,
 * a callback, an extra argument and flags, and invoke() hands them, with the Composer and int it
 * receives, to the matching fragment lambda.
 */
package com.ellerix.mirrorto.fragment;

import app.dispatch.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.cybergarage.upnp.Device;

import device.TVDeviceItem;

public final class MainTVFragmentDeviceHandler implements Function2 {
    public final int id;

    public final MainTVFragment fragment;

    public final Function0 callback;

    /**
     * Holds a String for the TVDeviceItem variant and a Function1 for the Device variant; its real
     * type depends on which constructor ran.
     */
    public final Object argument;

    public final Object item;

    public final int flags;

    public MainTVFragmentDeviceHandler(MainTVFragment mainTVFragment, TVDeviceItem tVDeviceItem, String str, Function0 function0, int flags) {
        // This constructor fixes index 0, so item is a TVDeviceItem and argument a String.
        this.id = 0;
        this.fragment = mainTVFragment;
        this.item = tVDeviceItem;
        this.argument = str;
        this.callback = function0;
        this.flags = flags;
    }

    public MainTVFragmentDeviceHandler(MainTVFragment mainTVFragment, Device device, Function0 function0, Function1 function1, int flags) {
        // Index 1 pairs a Device item with a Function1 argument.
        this.id = 1;
        this.fragment = mainTVFragment;
        this.item = device;
        this.callback = function0;
        this.argument = function1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // The second invoke argument is unboxed, so it must be a non-null Integer.
                return MainTVFragment.invokeMoreFuncItemLambda(this.fragment, (TVDeviceItem) this.item, (String) this.argument, this.callback, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return MainTVFragment.invokeTVCastCardLambda(this.fragment, (Device) this.item, this.callback, (Function1) this.argument, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
