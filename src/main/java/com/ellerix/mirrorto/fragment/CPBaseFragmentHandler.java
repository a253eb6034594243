/*
 * One-argument callback shared by several CPBaseFragment subclasses: indexes 0, 1 and 3 route a
 * send-success result, and index 2 routes a loaded user record, each after casting the stored
 * fragment to the matching subclass.
 */
package com.ellerix.mirrorto.fragment;

import com.ellerix.mirrorto.bean.UserInfoBean;

import kotlin.jvm.functions.Function1;

public final class CPBaseFragmentHandler implements Function1 {
    public final int id;

    public final CPBaseFragment fragment;

    public CPBaseFragmentHandler(CPBaseFragment cPBaseFragment, int i) {
        this.id = i;
        this.fragment = cPBaseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return AdbWifiFragment$sendEmail$1.onSendSuccess((AdbWifiFragment) this.fragment, obj);
            case 1:
                return CastScreenUSBFragment$sendEmail$1.onSendEmailSucceeded((CastScreenUSBFragment) this.fragment, obj);
            case 2:
                // The argument is cast to UserInfoBean only in this branch; the other branches
                // pass it on untyped.
                return MineFragment$getUserInfo$1.saveUserInfoAndRefresh((MineFragment) this.fragment, (UserInfoBean) obj);
            default:
                return QrCodeFragment$sendEmail$1.onSendEmailSuccess((QrCodeFragment) this.fragment, obj);
        }
    }
}
