/*
 * Opens the terms or privacy page in WebActivity when a clickable span in PrivacyDialog's text is
 * tapped. The chosen URL, with AppConstants.defaultSource appended, is passed under the "url"
 * extra.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import app.common.ColoredClickableSpan
import app.config.constants.AppConstants
import com.ellerix.mirrorto.activity.WebActivity

internal class LinkClickableSpan(
        private val owner: PrivacyDialog,
        context: Context,
        private val type: Int  // 0 for terms, 1 for privacy
) : ColoredClickableSpan(context) {

    override fun onClick(widget: View) {
        // Only 0 selects terms. Both 1 and any other value open the privacy page.
        when (type) {
            0 -> {
                // Terms of Service
                val intentTerms = Intent(owner.context, WebActivity::class.java)
                intentTerms.putExtra("url", AppConstants.termsUrl + AppConstants.defaultSource)
                owner.context.startActivity(intentTerms)
            }
            else -> {
                // Privacy Policy
                val intentPrivacy = Intent(owner.context, WebActivity::class.java)
                intentPrivacy.putExtra("url", AppConstants.privacyUrl + AppConstants.defaultSource)
                owner.context.startActivity(intentPrivacy)
            }
        }
    }
}
