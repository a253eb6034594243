/*
 * Clickable span shared by two dialogs, with its behaviour picked by the mode each public
 * constructor sets. For the help dialog, a click opens FeedbackActivity and closes the dialog. For
 * HasRightDialog, only the drawing changes: it uses color_fb8920 with no underline.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.view.View
import app.common.ColoredClickableSpan
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.FeedbackActivity
import dialog.HasRightDialog

class FeedbackSpan private constructor(
    val mode: Int,
    val owner: BaseDialog<*>, context: Context
) : ColoredClickableSpan(context) {

    /**
     * The public constructors fix the mode: 0 for CastScreenHelpDialog, 1 for
     * HasRightDialog.
     */
    constructor(owner: CastScreenHelpDialog, context: Context) :
        this(0, owner, context)

    constructor(owner: HasRightDialog, context: Context) :
        this(1, owner, context)

    override fun onClick(widget: View) {
        when (mode) {
            0 -> {
                // The cast smart-casts owner so its dialog members can be used. It holds because
                // only the CastScreenHelpDialog constructor sets mode 0.
                owner as CastScreenHelpDialog
                owner.context.startActivity(Intent(owner.context, FeedbackActivity::class.java))
                owner.dismiss()
            }
            else -> {}
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (mode) {
            1 -> {
                super.updateDrawState(ds)
                ds.color = (owner as HasRightDialog).context.resources.getColor(R.color.color_fb8920)
                ds.isUnderlineText = false
            }
            else -> {
                super.updateDrawState(ds)
            }
        }
    }
}
