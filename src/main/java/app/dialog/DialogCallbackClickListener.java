/*
 * Handles RequestCameraPermissionDialog buttons. Mode 0 runs the next-button callback and any
 * other mode runs the cancel callback. Both branches dismiss afterwards, so each callback runs
 * while the dialog is still showing.
 */
package app.dialog;

import android.view.View;

public final class DialogCallbackClickListener implements View.OnClickListener
{

	public final int mode;
    public final RequestCameraPermissionDialog dialog;

    public DialogCallbackClickListener(RequestCameraPermissionDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View view)
	{

		switch (this.mode)
        {
            case 0:             	
                RequestCameraPermissionDialog temp = this.dialog;
                temp.getNextBtnCB().invoke();
                temp.dismiss();
                break;

            // Any mode other than 0 counts as cancel.
            default:                
                temp = this.dialog;
                temp.getCancelCB().invoke();
                temp.dismiss();
                break;
        }
    }
}
