/*
 * Kotlin two-argument callback for DeleteConfirmDialog results, called with a code and a message.
 * Mode 0 toasts the message and ignores the code. Any other mode reads the first argument as an
 * Integer and either reveals the inline tip or toasts the message. Both modes return Unit.
 */
package app.dialog;

import android.view.View;
import android.widget.Toast;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteResultCallback implements Function2
{
	public final int mode;
	public final DeleteConfirmDialog dialog;

	public DeleteResultCallback(DeleteConfirmDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

	@Override
	public final Object invoke(Object object1, Object object2)
	{		
		switch (this.mode)
		{
			case 0:					
				// Duration 1 is Toast.LENGTH_LONG.
				Toast.makeText(this.dialog.getContext(), (String)object2, 1).show();
				break;

			default:                
				int code = (Integer)object1;
				String desc = (String)object2;
				
				DeleteConfirmDialog temp = this.dialog;
				// result code 421 shows the inline tip instead of a toast
				if (code == 421)
				{
					temp.getBinding().tvTip.setVisibility(View.VISIBLE);
				}
				else
				{
					Toast.makeText(temp.getContext(), desc, 1).show();
				}
		}
		return Unit.INSTANCE;
	}
}
