/*
 * Handles DeleteTipDialog buttons. Mode 0 only closes the dialog. Any other mode first runs the
 * dialog's callback and then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class ConfirmClickListener2 implements View.OnClickListener
{
	public final int mode;
	public final DeleteTipDialog dialog;

	public ConfirmClickListener2(DeleteTipDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View view)
	{
		int mode = this.mode;

		if (mode == 0)
		{
			this.dialog.dismiss();
			// The early return keeps mode 0 from also running the callback.
			return;
		}

		DeleteTipDialog deleteDialog = this.dialog;		
		deleteDialog.callback.invoke();
		deleteDialog.dismiss();
	}
}
