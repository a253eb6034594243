/*
 * Two-argument callback for email-send failures shared by three fragment types: the index picks
 * the target handler, and the stored CPBaseFragment is cast down to that handler's subclass.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function2;

public final class CPBaseFragmentBiHandler implements Function2 {
    public final int id;

    public final CPBaseFragment fragment;

    public CPBaseFragmentBiHandler(CPBaseFragment cPBaseFragment, int i) {
        this.id = i;
        this.fragment = cPBaseFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a non-null Integer, because it is unboxed, and the second a
        // String; a fragment of the wrong subclass for the index throws ClassCastException.
        switch (this.id) {
            case 0:
                return AdbWifiFragment$sendEmail$1.onSendError((AdbWifiFragment) this.fragment, ((Integer) obj).intValue(), (String) obj2);
            case 1:
                return CastScreenUSBFragment$sendEmail$1.onSendEmailFailed((CastScreenUSBFragment) this.fragment, ((Integer) obj).intValue(), (String) obj2);
            default:
                return QrCodeFragment$sendEmail$1.onSendEmailFailure((QrCodeFragment) this.fragment, ((Integer) obj).intValue(), (String) obj2);
        }
    }
}
