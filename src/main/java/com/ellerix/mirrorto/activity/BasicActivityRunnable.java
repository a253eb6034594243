/*
 * Runnable that defers one of three activity actions, picked by id, so the action can be posted
 * and run later.
 */
package com.ellerix.mirrorto.activity;

public final class BasicActivityRunnable implements Runnable {
    public final int id;
    public final BasicActivity activity;

    public BasicActivityRunnable(BasicActivity basicActivity, int i) {
        this.id = i;
        this.activity = basicActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 hides the loading dialog and 1 shows it; every other id assumes the activity is a
        // CameraActivity and throws ClassCastException if it is not.
        int i = this.id;
        BasicActivity basicActivity = this.activity;
        switch (i) {
            case 0:
                BasicActivity.hideLoadingDialog(basicActivity);
                return;
            case 1:
                BasicActivity.showLoadingDialog(basicActivity);
                return;
            default:
                CameraActivity.onCameraProviderAvailable((CameraActivity) basicActivity);
                return;
        }
    }
}
