/*
 * Handles SendEmailDialog buttons. Mode 0 closes the dialog. Any other mode validates the typed
 * email: on failure it shows the tip; on success it hides the tip, passes the address to the
 * dialog's callback and dismisses.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;


import java.util.regex.Pattern;

public final class SendEmailClickListener implements View.OnClickListener
{
	public final int mode;
	public final SendEmailDialog dialog;

	public SendEmailClickListener(SendEmailDialog dialog, int mode) {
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
			SendEmailDialog temp = this.dialog;
			String obj = temp.getBinding().etEmail.getText().toString();
			boolean isEmpty = TextUtils.isEmpty(obj);

			boolean check = false;

			if (!isEmpty)
			{
				check = Pattern.compile("^[a-z0-9A-Z+\\-._]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)*\\.)+[a-zA-Z]{2,}$").matcher(obj).matches();
			}

			if (check)
			{
				temp.getBinding().tvEmailTip.setVisibility(View.GONE);
				String value = temp.getBinding().etEmail.getText().toString();
				boolean flag = value.length() > 0;

				if (flag)
				{
					temp.getCb().invoke(value);

					temp.dismiss();
				}
			}
			else
			{
				temp.getBinding().tvEmailTip.setVisibility(View.VISIBLE);
			}
		}
	}
}
