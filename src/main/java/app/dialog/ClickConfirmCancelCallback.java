/*
 * Two-method callback for a confirm-or-cancel choice, one method per button.
 */
package app.dialog;

public interface ClickConfirmCancelCallback
{
    public void clickConfirm();

    public void clickCancel();
}
