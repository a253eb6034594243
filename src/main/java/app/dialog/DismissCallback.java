/*
 * Single-method dismissal callback that takes no arguments and returns nothing.
 */
package app.dialog;

public interface DismissCallback
{
    public void onDismiss();
}
