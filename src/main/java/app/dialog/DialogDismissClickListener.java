/*
 * Closes an AddMoreDialog on click. The mode check picks between two branches that both only
 * dismiss, so every mode has the same effect.
 */
package app.dialog;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener
{
	public final int mode;
    public final AddMoreDialog dialog;

    public DialogDismissClickListener(AddMoreDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View view)
	{		
		if (this.mode == 0)
		{
			AddMoreDialog temp = this.dialog;
			temp.dismiss();
		}
		else
		{
			this.dialog.dismiss();
		}

	}
}
