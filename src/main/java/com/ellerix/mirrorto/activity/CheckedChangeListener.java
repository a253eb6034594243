/*
 * Checkbox listener shared by two login screens; the id picks which screen's handler receives the
 * button and its new checked state.
 */
package com.ellerix.mirrorto.activity;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    public final BasicActivity activity;

    public CheckedChangeListener(BasicActivity basicActivity, int i) {
        this.id = i;
        this.activity = basicActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Id 0 needs a LoginActivity and any other id a LoginGuideActivity; otherwise the downcast
        // throws ClassCastException on the first toggle.
        if (this.id != 0) {
            LoginGuideActivity.onPolicyCheckChanged((LoginGuideActivity) this.activity, compoundButton, z);
        } else {
            LoginActivity.onAgreeCheckChanged((LoginActivity) this.activity, compoundButton, z);
        }
    }
}
