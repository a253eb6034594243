/*
 * Two-method callback for a confirm-or-cancel choice, with no arguments or result.
 */
package app.dialog;

public interface ConfirmCancelCallback
{
    public void confirm();

    public void cancel();
}
