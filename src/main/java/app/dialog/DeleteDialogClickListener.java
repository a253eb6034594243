package app.dialog;

import android.view.View;

/**
 * Mode 0 closes the dialog. Mode 1 passes SendCodeTask to C9.J_2.w, and any other mode passes
 * DeleteCodeCoroutine. Both use the dialog's lazyValue.
 */
public final class DeleteDialogClickListener implements android.view.View.OnClickListener
{
	public final int mode;
	public final DeleteConfirmDialog dialog;

	public DeleteDialogClickListener(DeleteConfirmDialog dialog, int mode)
	{
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
	switch (this.mode)
		{
			case 0:				
				this.dialog.dismiss();
				break;

			case 1:			
				DeleteConfirmDialog temp = this.dialog;
                // lazyValue must hold a C9.F_2, or the cast below throws.
                Object getValue = temp.lazyValue.getValue();
                SendCodeTask codeTask = new SendCodeTask(temp, null);
                C9.J_2.w((C9.F_2)getValue, null, null, codeTask, 3);
				break;

			default:				
				temp = this.dialog;
				getValue = temp.lazyValue.getValue();
				DeleteCodeCoroutine codeCoroutine = new DeleteCodeCoroutine(temp, null);
                C9.J_2.w((C9.F_2)getValue, null, null, codeCoroutine, 3);
		}
	}
}
