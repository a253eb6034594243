/*
 * Shows eight features twice, once in a RecyclerView and once in eight expandable layouts. It also
 * shows a banner whose text, colours and button action depend on whether the session user is VIP.
 * initView fills the shared features list first, then binds each expandable layout to the bean at
 * the same index. Every onResume redraws the banner from the cached session, then fetches fresh
 * user info; on success it saves the info and redraws the banner again. For a VIP user the button
 * sends a download email, either to the session address or to one typed into a dialog.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.FeatureAdapter
import app.common.EventReporter
import app.config.constants.AppConstants
import api.AccountApi
import app.dialog.SendEmailDialog
import app.dialog.SendEmailSuccessDialog
import app.session.UserSession
import util.SignUtil
import com.bumptech.glide.Glide
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.FeatureBean
import com.ellerix.mirrorto.databinding.ActivityFeatureBinding
import kotlinx.coroutines.launch

class FeatureActivity : BasicActivity<ActivityFeatureBinding>() {

    /**
     * Built on first show, so no dialog object exists until a download email has been sent
     * successfully.
     */
    private val sendSuccessDialog by lazy {
        SendEmailSuccessDialog(this)
    }

    /**
     * The dialog's callback sends the email the user entered, so the not-logged-in path ends in
     * the same request as the logged-in one.
     */
    private val sendEmailDialog by lazy {
        SendEmailDialog(this) {
            sendEmail(it)
        }
    }

    /**
     * The same list instance goes to FeatureAdapter and is read by index in initView, so its order
     * decides which expandable layout gets which feature.
     */
    private val features = ArrayList<FeatureBean>()
    /**
     * Appends rather than replaces, so the list holds eight beans only when this runs once, before
     * anything reads the list.
     */
    private fun initData() {
        features.add(
            FeatureBean(
                R.drawable.ic_home_wired,
                R.string.wired_screen_mirroring,
                R.string.featrue_desc_1,
                R.drawable.ic_detail_1
            )
        )
        features.add(
            FeatureBean(
                R.drawable.ic_home_clipboard,
                R.string.clipboard_sync,
                R.string.feature_desc_2,
                R.drawable.ic_detail_2
            )
        )
        features.add(
            FeatureBean(
                R.drawable.ic_home_live,
                R.string.live_streaming,
                R.string.feature_desc_3,
                R.drawable.ic_detail_3
            )
        )
        features.add(
            FeatureBean(
                R.drawable.ic_home_screen,
                R.string.screen_recorder,
                R.string.feature_desc_4,
                R.drawable.ic_detail_4
            )
        )
        features.add(
            FeatureBean(
                R.drawable.ic_home_file,
                R.string.file_transfer,
                R.string.feature_desc_5,
                R.drawable.ic_detail_5
            )
        )
        features.add(
            FeatureBean(
                R.drawable.ic_home_keyboard,
                R.string.keyboard_mapping,
                R.string.feature_desc_6,
                R.drawable.ic_detail_6
            )
        )
        features.add(
            FeatureBean(
                R.drawable.ic_home_whiteboard,
                R.string.whiteboard_presentation,
                R.string.feature_desc_7,
                R.drawable.ic_detail_7
            )
        )
        features.add(
            FeatureBean(
                R.drawable.ic_home_turn,
                R.string.turn_off_screen,
                R.string.feature_desc_8,
                R.drawable.ic_detail_8
            )
        )
    }

    /**
     * Each call sets the button's click listener again, replacing the previous one. That keeps the
     * action in step with the VIP status read at that moment.
     */
    fun reshowInfo() {
        if (UserSession.isVip()) {
            binding.tvTip1.text = getString(R.string.use_with_desktop_version)
            binding.tvTip2.text = getString(R.string.enjoy_all_the_features)
            binding.tvUpgrade.text = getString(R.string.download_now)
            binding.tvUpgrade.setOnClickListener {
                // A logged-in user already has an address in the session, so the email is sent at
                // once without asking.
                if (UserSession.isLoggedIn()) {
                    sendEmail(UserSession.getEmail())
                } else {
                    sendEmailDialog.show()
                }
            }

            binding.tvUpgrade.setTextColor(resources.getColor(R.color.white))
            binding.tvUpgrade.background = getDrawable(R.drawable.shape_bg_ff961b_40)
            binding.ivBg.setBackgroundResource(R.drawable.ic_bg_download)
        } else {
            binding.tvTip1.text = getString(R.string.pay_to_unlock_all_features)
            binding.tvTip2.text = getString(R.string.starting_at_only_month)
            binding.tvUpgrade.text = getString(R.string.upgrade_now)
            // A non-VIP user goes to the purchase screen. When they return, onResume runs this
            // method again and can switch the banner to the VIP look.
            binding.tvUpgrade.setOnClickListener {
                startActivity(Intent(this, BuyProductActivity::class.java))
            }
            binding.tvUpgrade.setTextColor(resources.getColor(R.color.color_ff881b))
            binding.tvUpgrade.background = getDrawable(R.drawable.shape_bg_white_40)
            binding.ivBg.setBackgroundResource(R.drawable.ic_bg_feature_upgrade)
        }
    }

    companion object {
        private const val TAG = "FeatureActivity"
    }

    override fun initView() {
        // Must run before the loop below, which reads features[i] for every index of expands.
        initData()

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.rvFeature.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvFeature.adapter = FeatureAdapter(this, features)

        // There are eight layouts, so lastIndex is 7 and the loop reads features 0 through 7. The
        // features list needs at least eight entries or features[i] throws.
        val lastIndex = expands.lastIndex

        for (i in 0..lastIndex) {
            val expandableLayout = expands[i]
            val bean = features[i]
            // Each expandable layout is expected to contain these four view ids: the icon and
            // title in its header part, the detail image and description in its second part.
            val iv_icon = expandableLayout.parentLayout.findViewById<ImageView>(R.id.iv_icon)
            val tv_title = expandableLayout.parentLayout.findViewById<TextView>(R.id.tv_title)

            val iv_detail = expandableLayout.secondLayout.findViewById<ImageView>(R.id.iv_detail)
            val tv_desc = expandableLayout.secondLayout.findViewById<TextView>(R.id.tv_desc)
            Glide.with(this).load(bean.icon).into(
                iv_icon
            )
            Glide.with(this).load(bean.detailId).into(
                iv_detail
            )
            tv_title.text = getString(bean.titleId)
            tv_desc.text = getString(bean.descId)
            expandableLayout.setOnClickListener {
                if (expandableLayout.isExpanded == true) {
                    // Collapse is posted to the view's queue so it runs after the current click is
                    // handled, while expand runs immediately.
                    expandableLayout.post { expandableLayout.collapse() }
                } else {
                    expandableLayout.expand()
                }
            }
        }

        // Sets the same toggle on every layout again. Each layout ends up with this listener,
        // which replaces the one set in the loop above.
        expands.forEach { expandableLayout ->
            expandableLayout.setOnClickListener {
                if (expandableLayout.isExpanded == true) {
                    expandableLayout.post { expandableLayout.collapse() }
                } else {
                    expandableLayout.expand()
                }
            }
        }
    }

    /**
     * Lazy so the binding is only read on first use in initView, after the view binding has been
     * set up.
     */
    private val expands by lazy {
        listOf(
            binding.expandable1,
            binding.expandable2,
            binding.expandable3,
            binding.expandable4,
            binding.expandable5,
            binding.expandable6,
            binding.expandable7,
            binding.expandable8
        )
    }

    override fun onResume() {
        super.onResume()
        // Redraws from cached session data right away, so the banner is correct even before the
        // network call below finishes or if it fails.
        reshowInfo()
        getUserInfo()
    }

    /**
     * The millisecond timestamp is sent as text and also signed. The server receives the exact
     * string that produced the signature.
     */
    private fun getUserInfo() {
        val timestamp = System.currentTimeMillis()
        val timestampStr = timestamp.toString()
        val sign = SignUtil.sign(timestampStr)
        val scope = lifecycleScope
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed before
        // it completes.
        scope.launch {
            Api.with(AccountApi::class.java).fetchUserInfo(
                UserSession.getToken(),
                "100173",
                AppConstants.regionCode,
                timestampStr,
                sign,
                AppConstants.purchaseChannel

            ).success {
                Log.d(TAG, "getUserInfo: success")
                // The fresh info is saved before the redraw, so reshowInfo reads the updated VIP
                // status.
                UserSession.saveUserInfo(it)
                reshowInfo()
            }.error { code, msg ->
                Log.d(TAG, msg)
            }
        }
    }

    /**
     * Shared by the logged-in path and the email dialog's callback. The email is used as given,
     * with no check in this method.
     */
    private fun sendEmail(email: String) {
        val scope = lifecycleScope
        scope.launch {
            // The timestamp is taken inside the coroutine, just before signing, so both values
            // describe the same moment.
            val t = System.currentTimeMillis().toString()
            val api = Api.with(AccountApi::class.java)
            val sign = SignUtil.sign(t)
            api.sendDownloadEmail(
                t,
                sign,
                AppConstants.purchaseChannel,
                email,
                UserSession.getToken()
            ).success {
                // Success shows a confirmation and reports a download_email event with the value
                // send. Failure only shows a short toast, so the user can press the button again.
                sendSuccessDialog.show()
                EventReporter.reportEvent(
                    this@FeatureActivity,
                    "download_email",
                    mapOf(
                        Pair("download_email", "send")
                    )
                )
            }.error { _, _ ->
                Toast.makeText(
                    this@FeatureActivity,
                    getString(R.string.send_email_fail),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


    }

    /**
     * Inflates the layout that declares the back button, the RecyclerView, the eight expandable
     * layouts and the banner views used above.
     */
    override fun getViewBinding(): ActivityFeatureBinding {
        return ActivityFeatureBinding.inflate(
            layoutInflater
        )
    }

}
