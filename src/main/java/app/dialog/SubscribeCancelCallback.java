/*
 * Single-method callback that SubscribeCodeClickListener calls with the text of the dialog's code
 * field.
 */
package app.dialog;

public interface SubscribeCancelCallback
{
    public void subscribeCancel(String code);
}
