/*
 * Routes one-argument results to ConnectStatusActivity: mode 0 casts the value to UserInfoBean for
 * the user-info success handler, and any other mode casts it to Response for the version-update
 * handler.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.kidsguard.net.Response;
import com.ellerix.mirrorto.bean.UserInfoBean;

import kotlin.jvm.functions.Function1;

public final class ConnectStatusLambda implements Function1 {
    public final ConnectStatusActivity activity;
    public final int mode;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ConnectStatusActivity$getUserInfo$1.onUserInfoSuccess(this.activity, (UserInfoBean) obj);
            // An argument of the wrong type fails with ClassCastException before the handler runs.
            default:
                return ConnectStatusActivity.onUpdateVersionReceived(this.activity, (Response) obj);
        }
    }

    public ConnectStatusLambda(ConnectStatusActivity connectStatusActivity, int i) {
        this.mode = i;
        this.activity = connectStatusActivity;
    }
}
