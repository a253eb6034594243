/*
 * Routes one-argument callbacks to UserGuideActivity. Mode 0 passes the email-send result through
 * uncast, mode 1 casts the value to an Integer for onModeChanged, and any other mode casts it to
 * an Integer page index.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function1;

public final class UserGuideLambda implements Function1 {
    public final UserGuideActivity activity;
    public final int mode;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return UserGuideActivity$sendEmail$1.onSendEmailResult(this.activity, obj);
            case 1:
                return UserGuideActivity.onModeChanged(this.activity, (Integer) obj);
            default:
                return UserGuideActivity.onPageIndexChanged(this.activity, (Integer) obj);
        }
    }

    public UserGuideLambda(UserGuideActivity userGuideActivity, int i) {
        this.mode = i;
        this.activity = userGuideActivity;
    }
}
