/*
 * Failure callback that takes a numeric code and a message and forwards both to one of five
 * screens' handlers, chosen by id.
 */
package com.ellerix.mirrorto.activity;

import kotlin.jvm.functions.Function2;

public final class BasicIntStringFunction implements Function2 {
    public final int id;
    public final BasicActivity activity;

    public BasicIntStringFunction(BasicActivity basicActivity, int i) {
        this.id = i;
        this.activity = basicActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The code is unboxed before every call, so a null code throws NullPointerException. Ids 0
        // to 3 go to the feature email, order, invitation and guide email failure handlers; any
        // other id goes to FeedbackActivity.onSendResult.
        switch (this.id) {
            case 0:
                return FeatureActivity$sendEmail$1.onEmailError((FeatureActivity) this.activity, ((Integer) obj).intValue(), (String) obj2);
            case 1:
                return MyOrderActivity$request$1.onOrdersFailed((MyOrderActivity) this.activity, ((Integer) obj).intValue(), (String) obj2);
            case 2:
                return ShareActivity$addInvitationRequest$1.onAddInvitationFailed((ShareActivity) this.activity, ((Integer) obj).intValue(), (String) obj2);
            case 3:
                return UserGuideActivity$sendEmail$1.onSendEmailFailed((UserGuideActivity) this.activity, ((Integer) obj).intValue(), (String) obj2);
            default:
                return FeedbackActivity.onSendResult((FeedbackActivity) this.activity, ((Integer) obj).intValue(), (String) obj2);
        }
    }
}
