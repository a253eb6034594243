/*
 * Handles ShareDialog buttons. Both modes first store KEY_NO_REMIND as true in AppStorage when the
 * check box is ticked. Mode 0 then only dismisses, while any other mode opens ShareActivity before
 * dismissing.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import app.session.AppStorage;

import com.ellerix.mirrorto.activity.ShareActivity;

public final class ShareDialogClickListener implements View.OnClickListener
{
	public final int mode;
	public final ShareDialog dialog;

	public ShareDialogClickListener(ShareDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
	public final void onClick(View view)
	{
		switch (this.mode)
		{
			case 0:		
			ShareDialog temp = this.dialog;
			boolean isChecked = temp.getBinding().cbCheck.isChecked();

			if (isChecked)
			{
				// An unticked box writes nothing, so a true value stored earlier is never cleared
				// here.
				AppStorage.INSTANCE.getEditor().putBoolean("KEY_NO_REMIND", true).apply();
			}

			temp.dismiss();
			break;

			default:		
				temp = this.dialog;
				isChecked = temp.getBinding().cbCheck.isChecked();

				if (isChecked)
				{
					AppStorage.INSTANCE.getEditor().putBoolean("KEY_NO_REMIND", true).apply();
				}

				Intent intent = new Intent(temp.getContext(), ShareActivity.class);
				temp.getContext().startActivity(intent);

				temp.dismiss();
		}
	}
}
