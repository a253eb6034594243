/*
 * On click, swaps a keyboard icon to its pressed image and opens a dialog through DialogOwner,
 * then restores the icon's selector once that dialog is dismissed.
 */
package app.suspension

import android.view.View
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView
import app.dialog.DismissCallback
import app.dialog.DialogOwner

class KeyboardClickListener(
    private val keyboard: SuspensionKeyboardView,
    private val manager: DialogOwner,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Kind 0 drives the reset icon and show(1); any other kind drives the delete icon and show(2).
     * The dismiss callback is registered before show() is called.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                keyboard.mIvReset.setImageResource(R.mipmap.icon_keyboard_reset_click)
                manager.setOnDismissCallback(DismissCallback { keyboard.mIvReset.setImageResource(R.drawable.selector_reset) })
                manager.show(1)
            }
            else -> {
                keyboard.mIvDelete.setImageResource(R.mipmap.icon_keyboard_delete_click)
                manager.setOnDismissCallback(DismissCallback { keyboard.mIvDelete.setImageResource(R.drawable.selector_delete) })
                manager.show(2)
            }
        }
    }
}
