/*
 * Handles clicks for a HasRightDialog. One class serves two buttons, and the mode passed at
 * construction tells them apart. Mode 0 only closes the dialog. Any other mode opens
 * BenefitsActivity from the dialog's context and then dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ellerix.mirrorto.activity.BenefitsActivity;

import dialog.HasRightDialog;

public final class BenefitsDialogClickListener implements View.OnClickListener
{
    public final int mode;
    public final HasRightDialog dialog;

    public BenefitsDialogClickListener(HasRightDialog dialog, int mode) {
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

            // Any mode other than 0 lands here, not just mode 1.
            default:                
                Dialog temp = this.dialog;
                Intent intent = new Intent(temp.getContext(), BenefitsActivity.class);
                temp.getContext().startActivity(intent);
                temp.dismiss();
                break;
        }
    }
}
