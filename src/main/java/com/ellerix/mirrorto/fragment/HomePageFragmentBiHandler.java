/*
 * Two-argument callback that carries a chosen device along with the HomePageFragment, so the
 * socket-connect result can be reported for that device.
 */
package com.ellerix.mirrorto.fragment;

import com.ellerix.mirrorto.bean.DeviceInfoBean;

import kotlin.jvm.functions.Function2;

public final class HomePageFragmentBiHandler implements Function2 {

    public final DeviceInfoBean device;

    public final HomePageFragment fragment;

    public HomePageFragmentBiHandler(HomePageFragment homePageFragment, DeviceInfoBean deviceInfoBean) {
        this.fragment = homePageFragment;
        this.device = deviceInfoBean;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Expects a Boolean then an Integer; both are unboxed, so null for either throws
        // NullPointerException.
        return HomePageFragment.onSocketConnectResult(this.fragment, this.device, ((Boolean) obj).booleanValue(), ((Integer) obj2).intValue());
    }
}
