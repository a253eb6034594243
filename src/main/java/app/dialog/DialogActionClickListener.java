/*
 * Handles PrivacyDialog's two buttons: mode 0 is disagree and any other mode is agree. Each branch
 * dismisses the dialog first and then runs the matching callback if one is set, so a null callback
 * only closes the dialog.
 */
package app.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogActionClickListener implements View.OnClickListener
{

	public final int mode;
    public final PrivacyDialog dialog;

    public DialogActionClickListener(PrivacyDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View view)
	{

	switch (this.mode)
        {
            case 0:             	
                PrivacyDialog temp = this.dialog;
                // Dismissing first means the callback runs after the dialog is already closed.
                temp.dismiss();

                Function0<Unit> dCallback = temp.getDisagreeCallback();

                if (dCallback != null)
                {
                    dCallback.invoke();
                }
                break;

            default:              	
                temp = this.dialog;
                temp.dismiss();

                Function0<Unit> aCallback = temp.getAgreeCallback();

                if (aCallback != null)
                {
                    aCallback.invoke();
                }
                break;
        }
	}
}
