/*
 * One-argument callback for HomePageFragment with nine targets picked by the stored index: it
 * casts the argument to the type each target expects, such as a Wi-Fi name, an email, a selected
 * device, a keyboard flag, a mirror time, a device list or a connection state.
 */
package com.ellerix.mirrorto.fragment;

import com.ellerix.mirrorto.bean.DeviceInfoBean;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomePageFragmentHandler implements Function1 {
    public final int id;

    public final HomePageFragment fragment;

    public HomePageFragmentHandler(HomePageFragment homePageFragment, int i) {
        this.id = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Only this branch passes the argument uncast, to the send-email success handler.
                return HomePageFragment$sendEmail$1.onSendEmailSucceeded(this.fragment, obj);
            case 1:
                // Indexes 1 and 8 both set the Wi-Fi name, through separate handlers.
                return HomePageFragment.setWifiName(this.fragment, (String) obj);
            case 2:
                return HomePageFragment.onEmailEntered(this.fragment, (String) obj);
            case 3:
                return HomePageFragment.onDeviceSelected(this.fragment, (DeviceInfoBean) obj);
            case 4:
                // Casts to Boolean, Long and Integer do not unbox, so null values reach the
                // handlers as null.
                return HomePageFragment.onKeyboardStateChanged(this.fragment, (Boolean) obj);
            case 5:
                return HomePageFragment.onMirrorTimeChanged(this.fragment, (Long) obj);
            case 6:
                return HomePageFragment.onDevicesUpdated(this.fragment, (List) obj);
            case 7:
                return HomePageFragment.onConnectStateChanged(this.fragment, (Integer) obj);
            default:
                return HomePageFragment.setWifiNameOnResume(this.fragment, (String) obj);
        }
    }
}
