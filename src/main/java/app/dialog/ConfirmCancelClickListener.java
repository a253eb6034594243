/*
 * Routes a LogoutDialog button click to the dialog's callback and then hides the dialog. Mode 0
 * calls clickConfirm and any other mode calls clickCancel. The callback runs before hide, so the
 * dialog is still showing while it runs.
 */
package app.dialog;

import android.view.View;

import dialog.LogoutDialog;

public final class ConfirmCancelClickListener implements View.OnClickListener
{
    public final int mode;
    public final LogoutDialog dialog;

    public ConfirmCancelClickListener(LogoutDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
            case 0:
                LogoutDialog temp = this.dialog;
                temp.callback.clickConfirm();

                temp.hide();
                break;

            default:               
                // Reuses the variable declared in case 0, since all switch cases share one scope.
                temp = this.dialog;
                temp.callback.clickCancel();

                temp.hide();
                break;
        }
    }
}
