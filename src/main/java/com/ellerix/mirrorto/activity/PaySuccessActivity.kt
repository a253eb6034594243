/*
 * Shows the confirmation of a completed purchase from the ConfirmOrderBean passed in the "data"
 * extra. Both of its buttons open BenefitsActivity and close this screen. Without that extra,
 * initView returns early, so the views stay unfilled and no click listeners are attached. The note
 * highlights the user's email in the primary colour through a span that does nothing when tapped.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.view.View
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.ConfirmOrderBean
import com.ellerix.mirrorto.databinding.ActivityPaySuccessBinding
import app.session.UserSession

class PaySuccessActivity : BasicActivity<ActivityPaySuccessBinding>() {

    var data: ConfirmOrderBean? =null
    override fun initView() {
        setTranslucentStatus()
        this.data = intent.getParcelableExtra<ConfirmOrderBean>("data")
        val data = this.data ?: return

        mBinding.tvSku.text = data.sku_name
        mBinding.tvPrice.text = data.order_price + data.currency_code
        mBinding.tvNo.text = data.order_no
        // An is_subscribe value of 1 shows auto-renewal as active; any other value shows it as
        // disabled.
        mBinding.tvAuto.text = if (1 == data.is_subscribe) getString(R.string.active) else getString(R.string.disabled)
        mBinding.tvNote.text = setCheckDescriptionText()

        mBinding.tvMore.setOnClickListener { onMoreClicked(it) }
        mBinding.ivClose.setOnClickListener { onCloseClicked(it) }
    }

    private fun setCheckDescriptionText(): SpannableString {
        val uName = UserSession.getEmail()
        val str =getString(R.string.email_has_send)
        val string = java.lang.String.format(str, uName)
        val spannableString = SpannableString(string)

        val regex = Regex(uName)
        val matchResult = regex.find(string, 0)

        val startIndex = matchResult?.range?.start ?: 0
        // Here the inclusive end is kept, and one is added in setSpan. With no match, the fallback
        // end of 1 becomes 2, so the first two characters are coloured.
        val endIndex = matchResult?.range?.endInclusive ?: 1

        val clickableSpan = object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) {
                // 仅用于高亮显示邮箱，不处理点击
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorPrimary)
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(clickableSpan, startIndex, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    fun onCloseClicked(view: View) {
        startActivity(Intent(this,BenefitsActivity::class.java))
        finish()
    }

    fun onMoreClicked(view: View) {
        startActivity(Intent(this,BenefitsActivity::class.java))
        finish()
    }

    override fun getViewBinding(): ActivityPaySuccessBinding {
        return ActivityPaySuccessBinding.inflate(layoutInflater)
    }
}
