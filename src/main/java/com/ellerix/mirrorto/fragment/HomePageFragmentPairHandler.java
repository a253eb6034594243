/*
 * Two-argument callback for HomePageFragment that routes either an email-send failure code and
 * message or a connection result flag and code.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function2;

public final class HomePageFragmentPairHandler implements Function2 {
    public final int id;

    public final HomePageFragment fragment;

    public HomePageFragmentPairHandler(HomePageFragment homePageFragment, int i) {
        this.id = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return HomePageFragment$sendEmail$1.onSendEmailFailed(this.fragment, ((Integer) obj).intValue(), (String) obj2);
            default:
                // The Boolean flag and Integer code are unboxed here, so a null for either throws
                // NullPointerException.
                return HomePageFragment.onConnectInfoResult(this.fragment, ((Boolean) obj).booleanValue(), ((Integer) obj2).intValue());
        }
    }
}
