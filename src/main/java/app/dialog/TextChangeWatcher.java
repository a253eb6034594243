/*
 * Watches an input field and enables a dialog action as the text changes; only afterTextChanged
 * acts. Mode 0 casts the dialog to SendEmailDialog and enables tvSend for any non-empty text. Any
 * other mode casts it to SendCodeDialog, so the mode must match the dialog's real type or the cast
 * throws.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;


public final class TextChangeWatcher implements TextWatcher
{
	public final int mode;
	public final BaseDialog dialog;

	public TextChangeWatcher(BaseDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		int mode = this.mode;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		int mode = this.mode;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
	switch (this.mode)
		{
			case 0:       
			// String.valueOf turns a null Editable into the text "null", which counts as
			// non-empty.
			String value = String.valueOf(editable);
			((SendEmailDialog)this.dialog).getBinding().tvSend.setEnabled(value.length() > 0);
			break;

			default:              
			SendCodeDialog temp = (SendCodeDialog)this.dialog;
			// cancel is only enabled once a six-digit code is entered
			int length = temp.getBinding().etCode.getText().length();
			temp.getBinding().tvCancel.setEnabled(length == 6);
			break;
		}
	}
}
