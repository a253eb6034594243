/*
 * Closes a SendEmailSuccessDialog on click. Both branches of the mode check only dismiss the
 * dialog, so every mode has the same effect.
 */
package app.dialog;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener
{
	public final int mode;
    public final SendEmailSuccessDialog dialog;

    public CloseClickListener(SendEmailSuccessDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View view)
	{
	if (this.mode == 0)
		{
			this.dialog.dismiss();
		}
		else
		{
			this.dialog.dismiss();
		}
	}
}
