/*
 * Closes a CopySuccessDialog on click. Mode 0 and every other mode take branches that do the same
 * dismiss, so the mode has no effect.
 */
package app.dialog;

import android.view.View;

public final class NoOpDismissClickListener implements View.OnClickListener
{
	public final int mode;
	public final CopySuccessDialog dialog;

	public NoOpDismissClickListener(CopySuccessDialog dialog, int mode) {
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
