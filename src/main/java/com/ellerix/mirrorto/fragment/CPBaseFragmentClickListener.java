/*
 * Click listener that reaches subclass-specific handlers through a CPBaseFragment reference,
 * casting to the subclass chosen by the index.
 */
package com.ellerix.mirrorto.fragment;

import android.view.View;

public final class CPBaseFragmentClickListener implements View.OnClickListener {
    public final int id;

    public final CPBaseFragment fragment;

    public CPBaseFragmentClickListener(CPBaseFragment cPBaseFragment, int i) {
        this.id = i;
        this.fragment = cPBaseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Index 0 requires a FileReceiveFragment; any other index requires a
                // FileTransFragment, or the cast throws.
                FileReceiveFragment.onSetPathClick((FileReceiveFragment) this.fragment, view);
                return;
            default:
                FileTransFragment.onBackClicked((FileTransFragment) this.fragment, view);
                return;
        }
    }
}
