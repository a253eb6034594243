/*
 * Runnable that applies an on/off value to one of two audio switches on HomePageFragment,
 * capturing the value at construction so the later run uses it unchanged.
 */
package com.ellerix.mirrorto.fragment;

public final class HomePageFragmentFlagRunnable implements Runnable {

    public final boolean enabled;

    public final HomePageFragment fragment;
    public final int id;

    public HomePageFragmentFlagRunnable(HomePageFragment homePageFragment, boolean z, int i) {
        this.id = i;
        this.fragment = homePageFragment;
        this.enabled = z;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                HomePageFragment.updateFirstAudioSwitch(this.fragment, this.enabled);
                return;
            // Any index but 0 updates the second switch.
            default:
                HomePageFragment.updateSecondAudioSwitch(this.fragment, this.enabled);
                return;
        }
    }
}
