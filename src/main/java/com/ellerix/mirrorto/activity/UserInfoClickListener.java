package com.ellerix.mirrorto.activity;

import android.view.View;

/**
 * Mode 0 logs out, 1 goes back, and every other value syncs, so an unexpected mode syncs rather
 * than logging out.
 */
public final class UserInfoClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                UserInfoActivity.onLogoutClicked(this.activity, view);
                break;
            case 1:
                UserInfoActivity.onBackClicked(this.activity, view);
                break;
            default:
                UserInfoActivity.onSyncClicked(this.activity, view);
                break;
        }
    }

    public UserInfoClickListener(UserInfoActivity userInfoActivity, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
    }
}
