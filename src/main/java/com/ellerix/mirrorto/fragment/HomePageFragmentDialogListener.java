/*
 * Stateless dialog button listener that passes the dialog and the pressed-button code to
 * HomePageFragment.dismissDialog.
 */
package com.ellerix.mirrorto.fragment;

import android.content.DialogInterface;

public final class HomePageFragmentDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomePageFragment.dismissDialog(dialogInterface, i);
    }
}
