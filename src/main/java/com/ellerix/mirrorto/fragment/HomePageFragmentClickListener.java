/*
 * Single click listener class behind many home-page buttons: each instance holds the fragment and
 * a fixed index from 0 upward, and onClick dispatches to the matching static handler on
 * HomePageFragment. A listener built with a new index needs a matching case added before the
 * default, since an unknown index quietly runs the primary whiteboard handler instead of failing.
 */
package com.ellerix.mirrorto.fragment;

import android.view.View;

public final class HomePageFragmentClickListener implements View.OnClickListener {
    public final int id;

    public final HomePageFragment fragment;

    public HomePageFragmentClickListener(HomePageFragment homePageFragment, int i) {
        this.id = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                HomePageFragment.onExpandKeyboardClick(this.fragment, view);
                return;
            case 1:
                // Cases 1 and 2 reach separate file-transfer entry points, so two buttons can open
                // the same feature each through its own handler.
                HomePageFragment.openFileTransferPrimary(this.fragment, view);
                return;
            case 2:
                HomePageFragment.openFileTransferSecondary(this.fragment, view);
                return;
            case 3:
                // Cases 3 and 4 form the same kind of pair for camera preview, as index 22 and the
                // default do for the whiteboard.
                HomePageFragment.openCameraPreviewPrimary(this.fragment, view);
                return;
            case 4:
                HomePageFragment.openCameraPreviewSecondary(this.fragment, view);
                return;
            case 5:
                HomePageFragment.showConfirmDialog(this.fragment, view);
                return;
            case 6:
                // Indexes 6 and 9 both open Wi-Fi settings, through different handlers, so
                // changing one button leaves the other path untouched.
                HomePageFragment.openWifiSettingsAndMark(this.fragment, view);
                return;
            case 7:
                HomePageFragment.onBuyClick(this.fragment, view);
                return;
            case 8:
                HomePageFragment.onWifiScanClick(this.fragment, view);
                return;
            case 9:
                HomePageFragment.openWifiSettingsFromCard(this.fragment, view);
                return;
            case 10:
                HomePageFragment.onGuideButtonClick(this.fragment, view);
                return;
            case 11:
                HomePageFragment.onInputPickerClick(this.fragment, view);
                return;
            case 12:
                HomePageFragment.onGuideClick(this.fragment, view);
                return;
            case 13:
                HomePageFragment.onJudgeWifiClick(this.fragment, view);
                return;
            case 14:
                HomePageFragment.onVoiceSwitchClick(this.fragment, view);
                return;
            case 15:
                HomePageFragment.onOptionClick(this.fragment, view);
                return;
            case 16:
                // Indexes 16 to 19 cover the input-method and accessibility entry points.
                HomePageFragment.openInputMethodSettings(this.fragment, view);
                return;
            case 17:
                HomePageFragment.onInputMethodClick(this.fragment, view);
                return;
            case 18:
                HomePageFragment.openAccessibilityActivity(this.fragment, view);
                return;
            case 19:
                HomePageFragment.openAccessibilitySettings(this.fragment, view);
                return;
            case 20:
                HomePageFragment.onSendEmailClick(this.fragment, view);
                return;
            case 21:
                HomePageFragment.openFeatureActivity(this.fragment, view);
                return;
            case 22:
                HomePageFragment.openWhiteBoardSecondary(this.fragment, view);
                return;
            // The default handles index 23 and every other value not listed above, negatives
            // included.
            default:
                HomePageFragment.openWhiteBoardPrimary(this.fragment, view);
                return;
        }
    }
}
