/*
 * Single-argument callback that delivers results to FeatureActivity handlers according to id.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.mirrorto.bean.UserInfoBean;

import kotlin.jvm.functions.Function1;

public final class FeatureResultFunction implements Function1 {
    public final int id;
    public final FeatureActivity activity;

    public FeatureResultFunction(FeatureActivity featureActivity, int i) {
        this.id = i;
        this.activity = featureActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Id 0 needs a UserInfoBean and 1 passes the email-send result uncast; any other id
        // expects the String submitted from the send-email dialog. A mismatched type throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return FeatureActivity$getUserInfo$1.onUserInfoSuccess(this.activity, (UserInfoBean) obj);
            case 1:
                return FeatureActivity$sendEmail$1.onEmailSent(this.activity, obj);
            default:
                return FeatureActivity.onSendEmailDialogSubmit(this.activity, (String) obj);
        }
    }
}
