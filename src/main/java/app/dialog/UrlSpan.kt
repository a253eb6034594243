/*
 * Clickable span for the help dialog's URL. A click opens the URL through WebActivity with the
 * dialog's context, then closes the dialog.
 */
package app.dialog

import android.content.Context
import android.view.View
import app.common.ColoredClickableSpan
import com.ellerix.mirrorto.activity.WebActivity

class UrlSpan(val dialog: CastScreenHelpDialog, private val url: String, context: Context) : ColoredClickableSpan(context) {
    override fun onClick(widget: View) {
        WebActivity.openUrl(dialog.context, url)
        dialog.dismiss()
    }
}
