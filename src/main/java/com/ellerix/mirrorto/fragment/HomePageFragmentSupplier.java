/*
 * Zero-argument factory for HomePageFragment covering thirteen indexes: most build a dialog, the
 * device adapter or the NSD manager, and three call permission-request methods, each through a
 * static method taking the fragment.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function0;

public final class HomePageFragmentSupplier implements Function0 {
    public final int id;

    public final HomePageFragment fragment;

    public HomePageFragmentSupplier(HomePageFragment homePageFragment, int i) {
        this.id = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke() runs the chosen builder again, so a caller that needs a single instance
        // must keep the result itself.
        switch (this.id) {
            case 0:
                return HomePageFragment.createSendSuccessDialog(this.fragment);
            case 1:
                return HomePageFragment.createSendEmailDialog(this.fragment);
            case 2:
                return HomePageFragment.createConfirmDialog(this.fragment);
            case 3:
                return HomePageFragment.createGradeDialog(this.fragment);
            case 4:
                return HomePageFragment.createNsdManager(this.fragment);
            case 5:
                return HomePageFragment.requestNotificationPermission(this.fragment);
            case 6:
                return HomePageFragment.requestCameraPermission(this.fragment);
            case 7:
                return HomePageFragment.requestLocationPermissionOrSettings(this.fragment);
            case 8:
                // Indexes 8, 9 and the default build the dialogs for the same three permissions
                // that indexes 7, 5 and 6 request.
                return HomePageFragment.createLocationPermissionDialog(this.fragment);
            case 9:
                return HomePageFragment.createNotificationPermissionDialog(this.fragment);
            case 10:
                return HomePageFragment.createLoadingDialog(this.fragment);
            case 11:
                return HomePageFragment.createDeviceAdapter(this.fragment);
            // Index 12 and any unlisted value build the camera permission dialog.
            default:
                return HomePageFragment.createCameraPermissionDialog(this.fragment);
        }
    }
}
