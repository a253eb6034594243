/*
 * Sends a click to CheckExistAccountPwdActivity's OK handler in mode 0 and to its back handler in
 * any other mode, passing the captured activity and the clicked view.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class CheckAccountClickListener implements View.OnClickListener {
    public final CheckExistAccountPwdActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CheckExistAccountPwdActivity.onOkClick(this.activity, view);
                break;
            default:
                CheckExistAccountPwdActivity.onBackClick(this.activity, view);
                break;
        }
    }

    /**
     * The mode is fixed at construction, so each listener always takes the same branch.
     */
    public CheckAccountClickListener(CheckExistAccountPwdActivity checkExistAccountPwdActivity, int i) {
        this.mode = i;
        this.activity = checkExistAccountPwdActivity;
    }
}
