/*
 * Dispatches clicks on the share screen to six static ShareActivity handlers by mode (back, share,
 * copy, rules, invite and records), passing each the captured activity and the clicked view.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final ShareActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ShareActivity.onBackClick(this.activity, view);
                break;
            case 1:
                ShareActivity.onShareClick(this.activity, view);
                break;
            case 2:
                ShareActivity.onCopyClick(this.activity, view);
                break;
            case 3:
                ShareActivity.onRulesClick(this.activity, view);
                break;
            case 4:
                ShareActivity.onInviteClick(this.activity, view);
                break;
            // Mode 5 and any value outside 0 to 4, including negatives, reach the records handler.
            default:
                ShareActivity.onRecordsClick(this.activity, view);
                break;
        }
    }

    public ShareClickListener(ShareActivity shareActivity, int i) {
        this.mode = i;
        this.activity = shareActivity;
    }
}
