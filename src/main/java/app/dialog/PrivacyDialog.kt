/*
 * Shows the privacy consent dialog on SplashActivity, which can't be cancelled. setupViews sizes
 * the dialog and wires the disagree and OK buttons. It also fills two description lines with the
 * terms and policy titles and makes those titles in the second line tappable through
 * LinkClickableSpan.
 */
package app.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.SplashActivity
import com.ellerix.mirrorto.databinding.DialogPrivacyBinding

/**
 * 隐私协议弹窗
 */
class PrivacyDialog(context: SplashActivity) : BaseDialog<DialogPrivacyBinding>(context) {
    private val TAG = "PrivacyDialog"
    var agreeCallback: (() -> Unit)? = null
    var disagreeCallback: (() -> Unit)? = null

    override fun createBinding(): DialogPrivacyBinding =
        DialogPrivacyBinding.inflate(layoutInflater)

    override fun setupViews() {
        //防止点击dialog外部消失
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val attr = window.attributes
            attr.width = window.context.resources.getDimensionPixelOffset(R.dimen.dp_300)
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        // Disagree passes 0 and OK passes 1 to DialogActionClickListener, so that number tells the
        // two buttons apart.
        binding.btnDisagree.setOnClickListener(DialogActionClickListener(this@PrivacyDialog, 0))
        binding.btnOk.setOnClickListener(DialogActionClickListener(this@PrivacyDialog, 1))

        val policyText = context.resources.getString(R.string.policy)
        val termsText = context.resources.getString(R.string.terms_of_service)
        // privacy_desc_2 takes the terms title as its first format argument and the policy title
        // as its second. This line stays plain text.
        binding.tvPpDialogDesc2.text = String.format(context.resources.getString(R.string.privacy_desc_2), termsText, policyText)

        // A failure while building the spans is only printed, and tvPpDialogDesc3 keeps the text
        // it had from the layout.
        try {
            binding.tvPpDialogDesc3.text = buildDescriptionText()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links are
        // drawn but do nothing.
        binding.tvPpDialogDesc3.movementMethod = LinkMovementMethod.getInstance()

    }

    fun buildDescriptionText(): SpannableString {
        val policyText = context.resources.getString(R.string.policy)
        val termsText = context.resources.getString(R.string.terms_of_service)
        val text = context.resources.getString(R.string.privacy_desc_3).format(termsText, policyText)

        Log.d(TAG, "buildCheckDescriptionText: terms = $termsText")
        Log.d(TAG, "buildCheckDescriptionText: policy = $policyText")
        Log.d(TAG, "buildCheckDescriptionText: text = $text")

        val spannableString = SpannableString(text)

        // Each span covers the first case-insensitive match of its title. For example, in "See
        // Terms and Policy" with titles Terms and Policy, s1=4, e1=9, s2=14 and e2=20. If a title
        // is not found, indexOf gives -1 and setSpan throws, which the catch in setupViews
        // handles.
        val s1 = text.indexOf(termsText, ignoreCase = true)
        val e1 = s1 + termsText.length

        val s2 = text.indexOf(policyText, ignoreCase = true)
        val e2 = s2 + policyText.length

        Log.d(TAG, "buildCheckDescriptionText: s1 = $s1,e1 = $e1,s2 = $s2,e2 = $e2")

        spannableString.setSpan(LinkClickableSpan(this, context, 0), s1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(LinkClickableSpan(this, context, 1), s2, e2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableString
    }
}
