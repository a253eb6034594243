/*
 * Opens a BottomSheetDialog fully as soon as it is shown, by finding the Material sheet container
 * and setting its behavior to the expanded state.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 处理BottomSheetDialog的onShow回调，设置展开状态
 */
class BottomSheetShowListener(private val dialog: Dialog) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // The cast throws ClassCastException for any other Dialog type, so only a
        // BottomSheetDialog may be passed, as ScanQrCodeDialog ensures with its as? check.
        val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
