/*
 * Runnable that, by stored index, either toggles the keyboard panel or shows the keyboard-enabled
 * state on HomePageFragment.
 */
package com.ellerix.mirrorto.fragment;

public final class HomePageFragmentRunnable implements Runnable {
    public final int id;

    public final HomePageFragment fragment;

    public HomePageFragmentRunnable(HomePageFragment homePageFragment, int i) {
        this.id = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                HomePageFragment.toggleKeyboardPanel(this.fragment);
                return;
            // Every index except 0 shows the enabled state.
            default:
                HomePageFragment.showKeyboardEnabledState(this.fragment);
                return;
        }
    }
}
