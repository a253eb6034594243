/*
 * Click listener bound to an ExpandableLayout instead of an activity, so each expandable section
 * gets its own instance.
 */
package com.ellerix.mirrorto.activity;

import android.view.View;

import com.skydoves.expandablelayout.ExpandableLayout;

public final class FeatureExpandClickListener implements View.OnClickListener {
    public final int id;
    public final ExpandableLayout layout;

    public FeatureExpandClickListener(ExpandableLayout expandableLayout, int i) {
        this.id = i;
        this.layout = expandableLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 uses the top-level expand handler and every other id the nested one; both receive
        // the layout and the clicked view.
        int i = this.id;
        if (i == 0) {
            FeatureActivity.onExpandClick(this.layout, view);
        } else {
            FeatureActivity.onNestedExpandClick(this.layout, view);
        }
    }
}
