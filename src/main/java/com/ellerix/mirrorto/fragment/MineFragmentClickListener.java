/*
 * Click listener shared across MineFragment's buttons: the constructor index selects which of
 * eleven static handlers receives the fragment and the clicked view.
 */
package com.ellerix.mirrorto.fragment;

import android.view.View;

public final class MineFragmentClickListener implements View.OnClickListener {
    public final int id;

    public final MineFragment fragment;

    public MineFragmentClickListener(MineFragment mineFragment, int i) {
        this.id = i;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Indexes 0 and 5 both reach feedback handling, 0 through the tracked variant;
                // likewise index 4 and the default both reach VIP handling.
                MineFragment.onFeedbackTrackedClick(this.fragment, view);
                return;
            case 1:
                MineFragment.onBenefitsClick(this.fragment, view);
                return;
            case 2:
                MineFragment.onRateUsClick(this.fragment, view);
                return;
            case 3:
                MineFragment.onShareClick(this.fragment, view);
                return;
            case 4:
                MineFragment.onVipButtonClick(this.fragment, view);
                return;
            case 5:
                MineFragment.onFeedbackClick(this.fragment, view);
                return;
            case 6:
                MineFragment.onAboutClick(this.fragment, view);
                return;
            case 7:
                MineFragment.onUserInfoClick(this.fragment, view);
                return;
            case 8:
                MineFragment.onOrderClick(this.fragment, view);
                return;
            case 9:
                MineFragment.onHelpClick(this.fragment, view);
                return;
            // The default serves index 10 and any index not listed, so a new index needs its own
            // case above.
            default:
                MineFragment.onVipTrackedClick(this.fragment, view);
                return;
        }
    }
}
