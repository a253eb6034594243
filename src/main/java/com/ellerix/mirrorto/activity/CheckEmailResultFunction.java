/*
 * Stateless mapping function whose id selects one of four unrelated transforms; it holds no
 * activity, so each helper sees only the argument.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.kidsguard.net.Response;
import com.ellerix.mirrorto.bean.CheckEmailRegisterBean;
import com.ellerix.mirrorto.repo.Media;

import kotlin.jvm.functions.Function1;

public final class CheckEmailResultFunction implements Function1 {
    public final int id;

    public CheckEmailResultFunction(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 expects a CheckEmailRegisterBean, 1 a network Response, and 2 a Media.Audio; any
        // other id accepts any Media and returns the result of mediaPathKey.
        switch (this.id) {
            case 0:
                return LoginGuideActivity$checkEmailState$1.logEmailRegisterBean((CheckEmailRegisterBean) obj);
            case 1:
                return ConnectStatusActivity.mapResponse((Response) obj);
            case 2:
                return SelectMediaActivity.audioPathKey((Media.Audio) obj);
            default:
                return SelectMediaActivity.mediaPathKey((Media) obj);
        }
    }
}
