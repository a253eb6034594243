/*
 * Stateless click listener for guide links that calls static GuideActivity handlers with only the
 * clicked view: id 0 phone-to-PC help, any other id streaming help.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

public final class GuideClickListener implements View.OnClickListener {
    public final int id;

    public GuideClickListener(int i) {
        this.id = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.id != 0) {
            GuideActivity.onHowToStreamClick(view);
        } else {
            GuideActivity.onHowPhoneToPcClick(view);
        }
    }
}
