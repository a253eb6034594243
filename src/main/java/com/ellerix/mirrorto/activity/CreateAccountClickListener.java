/*
 * Click listener for account creation that picks one of three CreateAccountActivity handlers by
 * id.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class CreateAccountClickListener implements View.OnClickListener {
    public final int id;
    public final CreateAccountActivity activity;

    public CreateAccountClickListener(CreateAccountActivity createAccountActivity, int i) {
        this.id = i;
        this.activity = createAccountActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 goes back and 1 submits the account check; any other id, such as 2, navigates to
        // email binding.
        int i = this.id;
        if (i == 0) {
            CreateAccountActivity.onBackClick(this.activity, view);
        } else if (i != 1) {
            CreateAccountActivity.navigateToBindEmail(this.activity, view);
        } else {
            CreateAccountActivity.submitAccountCheck(this.activity, view);
        }
    }
}
