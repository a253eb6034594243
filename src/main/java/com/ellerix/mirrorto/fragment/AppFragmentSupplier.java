/*
 * Lazy value source for AppFragment: invoke() returns whatever the static factory chosen by the
 * stored index yields, such as the file-permission dialog or the ad helper.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function0;

public final class AppFragmentSupplier implements Function0 {

    public final AppFragment fragment;
    public final int id;

    public AppFragmentSupplier(AppFragment appFragment, int i) {
        this.id = i;
        this.fragment = appFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return AppFragment.onFilePermissionConfirmed(this.fragment);
            case 1:
                return AppFragment.createFilePermissionDialog(this.fragment);
            // Every id besides 0 and 1 calls createAdHelper.
            default:
                return AppFragment.createAdHelper(this.fragment);
        }
    }
}
