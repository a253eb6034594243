/*
 * Handles BackDialog buttons. Mode 0 calls confirm on the dialog's listener and any other mode
 * calls cancel. Both branches dismiss afterwards, so the listener runs while the dialog is still
 * open.
 */
package app.dialog;

import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener
{
	public final int mode;
	public final BackDialog dialog;

	public ConfirmDialogClickListener(BackDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View view)
	{
		switch (this.mode)
		{
			case 0:             
				BackDialog temp = this.dialog;
				temp.getListener().confirm();
				temp.dismiss();
				break;

			default:                
				temp = this.dialog;
				temp.getListener().cancel();
				temp.dismiss();
				break;
		}
	}
}
