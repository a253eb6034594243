/*
 * Handles SendCodeDialog buttons. Mode 0 closes the dialog and mode 1 requests a code. Any other
 * mode hands the typed code to the dialog's activity through SubscribeCancelCallback. That last
 * branch never dismisses the dialog; it only passes the text on.
 */
package app.dialog;

import android.text.Editable;
import android.view.View;

import com.ellerix.mirrorto.databinding.DialogDissubscibeSendCodeBinding;

public final class SubscribeCodeClickListener implements View.OnClickListener
{
	public final int mode;
    public final SendCodeDialog dialog;

    public SubscribeCodeClickListener(SendCodeDialog dialog, int mode) {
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
                SendCodeDialog temp = this.dialog;
                ((DialogDissubscibeSendCodeBinding)temp.getBinding()).tvTip.setVisibility(android.view.View.GONE);
                ((DialogDissubscibeSendCodeBinding)temp.getBinding()).btSend.start();
                // The tip is hidden and btSend started before the fetch coroutine is built, so the
                // UI changes as soon as the button is tapped.
                FetchCodeCoroutine coroutine = new FetchCodeCoroutine(temp, null);
                C9.J_2.w(C9.J_2.e(), null, null, coroutine, 3);
                break;

            // Any mode other than 0 and 1 lands here.
            default:
            	temp = this.dialog;
                SubscribeCancelCallback subscribe = temp.activity;

                // With a null activity the click does nothing at all, not even a dismissal.
                if (subscribe != null)
                {
                    Editable codeEdit = ((DialogDissubscibeSendCodeBinding)temp.getBinding()).etCode.getText();
                    String code = codeEdit.toString();
                    subscribe.subscribeCancel(code);
                }
                break;
        }
    }
}
