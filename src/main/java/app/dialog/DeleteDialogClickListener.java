/*
 * Dispatches all three buttons of a DeleteConfirmDialog from one class, told apart by mode. The
 * dialog's scope is read through getValue on every click, so the listener holds no scope of its
 * own. Each task is built with a null continuation and handed to launch.
 */
package app.dialog;

import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Mode 0 closes the dialog. Mode 1 launches SendCodeTask, and any other mode launches
 * DeleteCodeCoroutine. Both run in the dialog's scope.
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
                // getValue is typed as Object here, hence the cast to CoroutineScope before
                // launch.
                Object getValue = temp.scope.getValue();
                SendCodeTask codeTask = new SendCodeTask(temp, null);
                // launch returns at once, so onClick never waits for the code request.
                BuildersKt.launch((CoroutineScope)getValue, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, codeTask);
				break;

			default:				
				// Reuses temp and getValue from case 1, since the switch shares one scope.
				temp = this.dialog;
				getValue = temp.scope.getValue();
				DeleteCodeCoroutine codeCoroutine = new DeleteCodeCoroutine(temp, null);
                BuildersKt.launch((CoroutineScope)getValue, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, codeCoroutine);
		}
	}
}
