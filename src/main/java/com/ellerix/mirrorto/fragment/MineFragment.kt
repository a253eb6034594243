/*
 * Builds the account screen: it shows the login or profile state and the membership status, and
 * opens the related screens. initView runs once to wire the click handlers and load the banner ad.
 * onResume first redraws from the cached UserSession through reShowUserInfo. If the user is logged
 * in, getUserInfo then fetches fresh data, saves it to UserSession and redraws again. The VIP
 * button in initView and the status card in reShowUserInfo branch on the same
 * permission_composite_status values, so changes to one should be mirrored in the other.
 * onHiddenChanged shows the banner ad only to non-VIP users.
 */
package com.ellerix.mirrorto.fragment

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.AboutActivity
import com.ellerix.mirrorto.activity.BenefitsActivity
import com.ellerix.mirrorto.activity.BuyProductActivity
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import com.ellerix.mirrorto.activity.FeedbackActivity
import com.ellerix.mirrorto.activity.GuideActivity
import com.ellerix.mirrorto.activity.LoginActivity
import com.ellerix.mirrorto.activity.MyOrderActivity
import com.ellerix.mirrorto.activity.ShareActivity
import com.ellerix.mirrorto.activity.UserInfoActivity
import com.ellerix.mirrorto.bean.UserInfoBean
import com.ellerix.mirrorto.databinding.FragmentMineBinding
import api.AccountApi
import app.common.BannerAdHelper
import app.common.EventReporter
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getDrawable
import app.config.constants.AppConstants
import app.config.constants.EventKeys
import dialog.GradeDialog
import logging.Logger
import app.session.UserSession
import util.SignUtil
import app.util3.CommonUtils
import kotlinx.coroutines.launch

class MineFragment : CPBaseFragment<FragmentMineBinding>() {
    /**
     * Built lazily, so the rating dialog is only created on the first tap of lyRateUs and then
     * reused.
     */
    private val rateDialog by lazy {
        GradeDialog(requireContext(), false)
    }

    /**
     * Created lazily on first use, which is loadBannerAd at the end of initView; onHiddenChanged
     * reads it afterwards.
     */
    private val adHelper by lazy {
        BannerAdHelper(requireContext())
    }

    override fun initView() {
        // The header background height comes from a design value of 220 scaled to the current
        // screen, not from the layout XML.
        vb.bg.updateLayoutParams<ViewGroup.LayoutParams> {
            height = CommonUtils.scaleToScreen(220)
        }
        // EventKeys.showGift decides whether the gift icon and both gift tips are shown or hidden
        // together.
        if (!EventKeys.showGift) {
            vb.ivGift.visibility = View.GONE
            vb.tvGiftTip1.visibility = View.GONE
            vb.tvGiftTip2.visibility = View.GONE
        } else {
            vb.ivGift.visibility = View.VISIBLE
            vb.tvGiftTip1.visibility = View.VISIBLE
            vb.tvGiftTip2.visibility = View.VISIBLE
        }
        vb.ivGift.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(), ShareActivity::class.java
                )
            )
        }
        vb.lyFeedback.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireContext(), FeedbackActivity::class.java
                )
            )
        }
        vb.lyAbout.setOnClickListener {
            requireActivity().startActivity(
                Intent(
                    requireContext(), AboutActivity::class.java
                )
            )
        }
        vb.lyInformation.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(), UserInfoActivity::class.java
                )
            )
        }
        vb.lyOrder.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(), MyOrderActivity::class.java
                )
            )
        }
        vb.lyHelp.setOnClickListener {
            EventReporter.reportEvent(requireContext(), "mine_help_click", null)
            startActivity(
                Intent(
                    requireContext(), GuideActivity::class.java
                )
            )
        }
        vb.lyBenefits.setOnClickListener {
            EventReporter.reportEvent(requireContext(), "mine_vip_click", null)
            startActivity(
                Intent(
                    requireContext(), BenefitsActivity::class.java
                )
            )
        }
        // A view keeps only its last click listener, so this one replaces the earlier lyFeedback
        // listener: a tap reports mine_feedback_click and then opens FeedbackActivity.
        vb.lyFeedback.setOnClickListener {
            EventReporter.reportEvent(requireContext(), "mine_feedback_click", null)
            startActivity(
                Intent(
                    requireContext(), FeedbackActivity::class.java
                )
            )
        }
        vb.layVip.setOnClickListener {
            // A logged-out user is sent to LoginActivity with isSignIn set to true, and the early
            // return keeps them off BenefitsActivity.
            if (!UserSession.isLoggedIn()) {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                intent.putExtra("isSignIn", true)
                startActivity(intent)
                return@setOnClickListener
            }
            startActivity(
                Intent(
                    requireContext(), BenefitsActivity::class.java
                )
            )
        }
        vb.lyRateUs.setOnClickListener {
            rateDialog.show()
        }
        vb.btVip.setOnClickListener {
            // Branches on the cached UserSession data, so it follows whatever reShowUserInfo last
            // displayed on the card.
            val userInfo: UserInfoBean = UserSession.getUserInfo()
            val permission = userInfo.permission
            val permissionComposeStatus: String?
            if (permission == null || permission.permission_id == null) {
                startActivity(Intent(requireContext(), BuyProductActivity::class.java))
            } else {
                permissionComposeStatus = permission.permission_composite_status
                if (permissionComposeStatus != null) {
                    // Statuses "5" and "6" go to purchase and "3" goes to renewal. "1", "2", other
                    // values and a null status do nothing, and reShowUserInfo hides the button for
                    // "1" and "2".
                    when (permissionComposeStatus) {
                        "5", "6" -> {
                            startActivity(Intent(requireContext(), BuyProductActivity::class.java))
                        }

                        "3" -> {
                            val permission1 = UserSession.getUserInfo().permission
                            // A pay_channel of "18" routes the renewal to goGooglePay; any other
                            // channel goes to goICartPay with the stored buy_url and the session
                            // credentials. Both calls are skipped if the host is not a
                            // ConnectStatusActivity.
                            val isGooglePay = "18" == permission1.pay_channel
                            if (isGooglePay) {
                                // An automatically_subscribe value of "0" gives renewType 1, and
                                // any other value, including null, gives 2.
                                val renewType: Int = if (("0" == permission1.automatically_subscribe)) 1 else 2
                                (requireActivity() as? ConnectStatusActivity)?.goGooglePay(
                                    permission1.sku_id,
                                    renewType
                                )
                            } else {
                                (requireActivity() as? ConnectStatusActivity)?.goICartPay(
                                    permission1.buy_url,
                                    permission1.permission_id,
                                    UserSession.getEmail(),
                                    UserSession.getToken()
                                )
                            }
                        }
                    }
                }
            }
        }
        (requireActivity() as? ConnectStatusActivity)?.connection()
        // The ad is wrap-content, pinned to the top of lyAd and centred horizontally by
        // constraining both sides to the root.
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        params.topToTop = vb.lyAd.id
        params.startToStart = vb.root.id
        params.endToEnd = vb.root.id
        adHelper.loadBannerAd(vb.lyAd, params)
    }

    /**
     * The page-show event is reported only when the fragment becomes visible. The ad visibility is
     * updated on both hide and show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            EventReporter.reportEvent(requireContext(), "mine_page_show", null)
        }
        if (UserSession.isVip()) {
            // adView is only touched after the helper reports loaded. A VIP user gets the banner
            // hidden and everyone else gets it shown.
            if (adHelper.loaded)
                adHelper.adView.visibility = View.GONE
        } else {
            if (adHelper.loaded)
                adHelper.adView.visibility = View.VISIBLE
        }
    }

    /**
     * Redraws the account header and the membership card from UserSession alone, without network
     * access. It runs from onResume and again after a successful fetch.
     */
    private fun reShowUserInfo() {
        if (UserSession.isLoggedIn()) {
            // These three settings undo what buildCheckDescriptionText changes on tvEmail, so
            // after login the email shows as a single plain line without link handling.
            vb.tvEmail.setMaxLines(1)
            vb.tvEmail.text = UserSession.getEmail()
            vb.tvEmail.movementMethod = null
            vb.ivSetting.visibility = View.VISIBLE
            vb.lyInformation.isClickable = true
            vb.tvName.visibility = View.VISIBLE
            // Missing first or last names fall back to empty strings, so a user with neither shows
            // a single space.
            vb.tvName.text = (UserSession.getPrefs().getString("first_name", "") ?: "") + " " + (UserSession.getPrefs().getString("last_name", "") ?: "")
            vb.lyOrder.visibility = View.VISIBLE
            vb.lyBenefits.visibility = View.VISIBLE
        } else {
            vb.tvEmail.text = buildCheckDescriptionText()
            vb.ivSetting.visibility = View.GONE
            vb.lyInformation.setClickable(false)
            vb.tvName.visibility = View.GONE
            vb.lyOrder.visibility = View.GONE
            vb.lyBenefits.visibility = View.GONE
        }
        // A status outside "1", "2", "3", "5" and "6", or a null status, changes none of the card
        // views, so they keep their previous content.
        val userInfo: UserInfoBean = UserSession.getUserInfo()
        val permission: UserInfoBean.Permission? = userInfo.permission
        val permissionComposeStatus: String?
        if (permission == null || permission.permission_id == null) {
            vb.ivVip.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_vip))
            vb.tvVip1.text = getString(R.string.vip_privileges)
            vb.tvVip2.text = getString(R.string.join_vip_for_more_benefits)
            vb.btVip.visibility = View.VISIBLE
            vb.btVip.text = getString(R.string.buy_now)
        } else {
            permissionComposeStatus = permission.permission_composite_status
            if (permissionComposeStatus != null) {
                when (permissionComposeStatus) {
                    "1" -> {
                        vb.ivVip.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_vip))
                        vb.btVip.visibility = View.GONE
                        vb.tvVip1.text = getString(R.string.permanent)
                        vb.tvVip2.text = getString(R.string.is_member_tip)
                    }

                    "2" -> {
                        vb.ivVip.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_vip))
                        vb.btVip.visibility = View.GONE
                        vb.tvVip1.text = getString(R.string.auto_renewal_enable)
                        vb.tvVip2.text = getString(R.string.is_member_tip)
                    }

                    "3" -> {
                        vb.ivVip.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_vip))
                        vb.btVip.visibility = View.VISIBLE
                        vb.btVip.text = getString(R.string.renew)
                        // This format call gets no arguments, so the will_expire string is shown
                        // as it is.
                        vb.tvVip1.text = java.lang.String.format(getString(R.string.will_expire))
                        vb.tvVip2.text = permission.failure_time_text
                    }

                    "5" -> {
                        vb.ivVip.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_vip))
                        vb.btVip.visibility = View.VISIBLE
                        vb.btVip.text = getString(R.string.upgrade)
                        vb.tvVip1.text = java.lang.String.format(getString(R.string.will_expire))
                        vb.tvVip2.text = permission.failure_time_text
                    }

                    "6" -> {
                        vb.ivVip.setImageDrawable(getDrawable(requireContext(), R.drawable.ic_expired))
                        vb.btVip.visibility = View.VISIBLE
                        vb.btVip.text = getString(R.string.upgrade)
                        vb.tvVip1.text = getString(R.string.has_expired)
                        vb.tvVip2.text = getString(R.string.no_privileges_available)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        reShowUserInfo()
        if (UserSession.isLoggedIn()) {
            getUserInfo()
        }
    }

    /**
     * Returns the logged-out prompt with two tappable parts, the login word and the sign-up word.
     * It also switches tvEmail to multi-line text with link movement, which reShowUserInfo reverts
     * on login.
     */
    private fun buildCheckDescriptionText(): SpannableString {
        vb.tvEmail.maxLines = Int.MAX_VALUE
        vb.tvEmail.setMovementMethod(LinkMovementMethod.getInstance())
        // A transparent highlight colour stops a tapped link from being drawn with a coloured
        // press block.
        vb.tvEmail.highlightColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        val text = getString(R.string.please_login)

        val loginText = getString(R.string.login)
        val registerText = getString(R.string.sign_up)
        // The please_login string is filled with the login and sign-up words, and their positions
        // are then looked up in the result.
        val formattedText = String.format(text, loginText, registerText)

        val spannable = SpannableString(formattedText)
        // Fixed offsets are used when the link text cannot be found
        val loginRange = Regex(loginText).find(formattedText)?.range
        // Regex ranges are inclusive, so the end gets +1 to make the span end exclusive. For
        // example, a match at 5..10 gives a span from 5 to 11, and no match gives a span from 17
        // to 31.
        val loginStartIndex = loginRange?.first ?: 17
        val loginEndIndex = (loginRange?.last ?: 30) + 1
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                intent.putExtra("isSignIn", true)
                startActivity(intent)
            }

            // Both links are drawn in colorPrimary with no underline, replacing the default link
            // styling.
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(requireContext().resources.getColor(R.color.colorPrimary))
                ds.isUnderlineText = false
            }
        }, loginStartIndex, loginEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Same lookup as for login; with no match the sign-up span runs from 36 to 40.
        val registerRange = Regex(registerText).find(formattedText)?.range
        val registerStartIndex = registerRange?.first ?: 36
        val registerEndIndex = (registerRange?.last ?: 39) + 1
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                // The sign-up link opens the same LoginActivity as the login link but passes
                // isSignIn false.
                intent.putExtra("isSignIn", false)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(requireContext().resources.getColor(R.color.colorPrimary))
                ds.isUnderlineText = false
            }
        }, registerStartIndex, registerEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The current time in milliseconds is used both as the timestamp parameter and as the input to
     * SignUtil.sign, so the request carries the exact string that was signed.
     */
    private fun getUserInfo() {

        val currentTimeMillis: Long = System.currentTimeMillis()
        val sign = SignUtil.sign(currentTimeMillis.toString())
        // The request runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            Api.with(AccountApi::class.java).fetchUserInfo(
                UserSession.getToken(), "100173", AppConstants.regionCode, currentTimeMillis.toString(), sign, AppConstants.purchaseChannel
            ).success { bean ->
                UserSession.saveUserInfo(bean)
                // The fresh data is saved before the redraw because reShowUserInfo reads only from
                // UserSession. On error, the message is logged and the screen keeps the cached
                // state.
                reShowUserInfo()
            }.error { _, msg ->
                Logger.e(TAG, msg)
            }
        }
    }

    companion object {
        /**
         * Tag used for Logger output from the user-info request.
         */
        private const val TAG = "MineFragment"
    }
}
