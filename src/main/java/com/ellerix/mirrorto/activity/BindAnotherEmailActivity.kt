/*
 * Shows a social-login account whose email is reported as already bound elsewhere, with the
 * provider icon, avatar, name and email taken from the launching intent. initView reads the
 * extras, fills the views, builds a description with one clickable span that opens WebActivity,
 * and wires the back and OK buttons. The photo URL, username and provider are kept in fields so
 * that openBindEmail can forward them to BindEmailActivity before this screen finishes.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityBindAnotherEmailBinding
import app.common.ColoredClickableSpan
import app.config.constants.AppConstants

class BindAnotherEmailActivity() :
    BasicActivity<ActivityBindAnotherEmailBinding>() {

    override fun getViewBinding(): ActivityBindAnotherEmailBinding {
        return ActivityBindAnotherEmailBinding.inflate(this.layoutInflater)
    }

    /**
     * Kept as fields because openBindEmail forwards them later; the email is only displayed, so it
     * stays local to initView.
     */
    private var photoUrl: String? = null
    private var username: String? = null
    private var provider: String? = null

    override fun initView() {
        setTranslucentStatus()
        photoUrl = intent.getStringExtra("photo_url")
        username = intent.getStringExtra("username")
        provider = intent.getStringExtra("provider")
        val email = intent.getStringExtra("email")
        Log.e("provider", "initView: $provider")
        // 显示provider
        if (provider == AppConstants.googleSource) {
            // Only the two known sources get an icon; any other provider value leaves ivProvider
            // as the layout defines it.
            Glide.with(mBinding.ivProvider).load(R.drawable.ic_google).into(mBinding.ivProvider)
        } else if (provider == AppConstants.facebookSource) {
            Glide.with(mBinding.ivProvider).load(R.drawable.ic_facebook).into(mBinding.ivProvider)
        }
        if (photoUrl.isNullOrEmpty()) {
            Glide.with(mBinding.ivHeader).load(R.drawable.ic_avatar).into(mBinding.ivHeader)
        } else {
            // Rounded corners of radius 10, with the default avatar shown while loading and if the
            // load fails.
            val requestOptions = RequestOptions().transform(RoundedCorners(10))
            requestOptions.error(R.drawable.ic_avatar)
            requestOptions.placeholder(R.drawable.ic_avatar)
            Glide.with(mBinding.ivHeader).load(photoUrl ?: "").apply(requestOptions)
                .into(mBinding.ivHeader)
        }
        mBinding.tvName.text = username
        mBinding.tvEmail.text = email
        mBinding.tvDesc.text = buildCheckDescriptionText()
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan, so
        // the link could not be tapped.
        mBinding.tvDesc.movementMethod = LinkMovementMethod.getInstance()

        mBinding.ivBack.setOnClickListener(this::onBackClick)
        mBinding.tvOk.setOnClickListener(this::openBindEmail)
    }

    private fun buildCheckDescriptionText(): SpannableString {
        val source = AppConstants.defaultSource
        val url = "account.example"

        var originText = "Checked that the Email has bound to another Google"
        originText = originText.format(url)

        val ss = SpannableString(originText)

        // Link range falls back to fixed positions when the host is not found in the text
        val matchResult = url.toRegex().find(originText)
        // Fallback range used when the host text is not found; with the span end set to linkEnd +
        // 1, it covers characters 17 through 30 inclusive.
        var linkStart = 17
        var linkEnd = 30
        if (matchResult != null) {
            linkStart = matchResult.range.first
            // range.last is inclusive, which is why setSpan below adds 1 to get its exclusive end.
            linkEnd = matchResult.range.last
        }
        ss.setSpan(object : ColoredClickableSpan(this) {
            override fun onClick(widget: View) {
                val intent = Intent(this@BindAnotherEmailActivity, WebActivity::class.java)
                // The target is the login page with AppConstants.buyUrl appended directly to it.
                intent.putExtra("url", "https://account.example/login" + AppConstants.buyUrl)
                startActivity(intent)
            }
        }, linkStart, linkEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * Only photo_url, username and provider are forwarded, because BindEmailActivity does not read
     * an email extra, so the user types one again. finish() removes this screen so that back does
     * not return to it.
     */
    fun openBindEmail(view: View) {
        val intent = Intent(this, BindEmailActivity::class.java)
        intent.putExtra("photo_url", photoUrl)
        intent.putExtra("username", username)
        intent.putExtra("provider", provider)
        startActivity(intent)
        finish()
    }

}
