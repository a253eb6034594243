/*
 * Forwards each value this androidx Observer receives to a static handler of one of four sign-in
 * screens, chosen by mode. Modes 0 and 1 expect a UiState and modes 2 and above a LoginState. Both
 * the activity and the value are cast to match, so a mode paired with the wrong activity or value
 * type throws ClassCastException.
 */
package com.ellerix.mirrorto.activity;

import androidx.lifecycle.Observer;
import task.LoginState;
import task.UiState;

public final class BasicActivityObserver implements Observer {
    public final BasicActivity activity;
    public final int mode;

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                CheckExistAccountPwdActivity.handleBindResult((CheckExistAccountPwdActivity) this.activity, (UiState) obj);
                break;
            case 1:
                CreateAccountActivity.handleAccountEvent((CreateAccountActivity) this.activity, (UiState) obj);
                break;
            case 2:
                LoginActivity.handleViewModelResult((LoginActivity) this.activity, (LoginState) obj);
                break;
            default:
                LoginGuideActivity.onStatusChanged((LoginGuideActivity) this.activity, (LoginState) obj);
                break;
        }
    }

    public BasicActivityObserver(BasicActivity basicActivity, int i) {
        this.mode = i;
        this.activity = basicActivity;
    }
}
