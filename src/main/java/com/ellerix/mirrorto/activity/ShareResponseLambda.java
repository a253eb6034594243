/*
 * Routes one-argument network results to ShareActivity by mode. Modes 0 and 3 take an
 * InvitationInfo, for the add-invitation success callback and for showing invitation info. Modes 1
 * and 2 take a Response, for consume and invitation replies. A value of the wrong type throws
 * ClassCastException before the handler runs.
 */
package com.ellerix.mirrorto.activity;

import com.ellerix.kidsguard.net.Response;
import com.ellerix.mirrorto.bean.InvitationInfo;

import kotlin.jvm.functions.Function1;

public final class ShareResponseLambda implements Function1 {
    public final ShareActivity activity;
    public final int mode;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ShareActivity$addInvitationRequest$1.onAddInvitationSuccess(this.activity, (InvitationInfo) obj);
            case 1:
                return ShareActivity.handleConsumeResponse(this.activity, (Response) obj);
            case 2:
                return ShareActivity.handleInvitationResponse(this.activity, (Response) obj);
            default:
                return ShareActivity.showInvitationInfo(this.activity, (InvitationInfo) obj);
        }
    }

    public ShareResponseLambda(ShareActivity shareActivity, int i) {
        this.mode = i;
        this.activity = shareActivity;
    }
}
