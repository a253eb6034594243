/*
 * A fixed-width help dialog that only its button or its links can close. Two formatted texts each
 * get a clickable span over an inserted word: one span opens the download URL and the other leads
 * to feedback. Either span also closes the dialog.
 */
package app.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.DialogCastScreenHelpBinding

class CastScreenHelpDialog(context: Context) :
    BaseDialog<DialogCastScreenHelpBinding>(context) {
    override fun createBinding(): DialogCastScreenHelpBinding {
        return DialogCastScreenHelpBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.btGotIt.setOnClickListener {
            dismiss()
        }
        window?.let {
            it.attributes.width = dimenToPixels(R.dimen.dp_300)
            it.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Without LinkMovementMethod the spans would draw but never receive clicks.
        binding.tvDesc2.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDesc2.text = with(context) {
            val url = getString(R.string.down_url)
            val tip = String.format(getString(R.string.down_tip), url)
            SpannableString(tip).apply {
                // The span covers the first case-insensitive match of the URL in the formatted
                // tip. For example, with tip "Get it at ab.cd now" and url "ab.cd", start is 10
                // and end is 15.
                val start: Int = tip.indexOf(url, 0, true)
                val end: Int = start + url.length
                setSpan(UrlSpan(this@CastScreenHelpDialog, url, context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.tvDesc4.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDesc4.text = with(context) {
            val feedBack = getString(R.string.feedback)
            val tip = String.format(getString(R.string.feedback_to_support), feedBack)
            SpannableString(tip).apply {
                // The same range rule applies here, keyed on the feedback word instead of the URL.
                val start: Int = tip.indexOf(feedBack, 0, true)
                val end: Int = start + feedBack.length
                setSpan(FeedbackSpan(this@CastScreenHelpDialog, context), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
