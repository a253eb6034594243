/*
 * Runs an invitation screen that loads the user's own invitation code, invited count and reward
 * status from ShareViewModel LiveData and draws two reward cards from that status. The user can
 * submit someone else's code, claim either reward, share an invite text or copy their code. The
 * shareStatus observer fills invitationInfo, which the two claim handlers read; they do nothing
 * until a status has arrived. EventKeys.invitationCode is set by the shareData observer and read
 * by the submit check, the share text and the clipboard copy, so the observers must be registered
 * in initView before any of those taps.
 */
package com.ellerix.mirrorto.activity

import logging.Logger
import app.config.constants.EventKeys
import app.common.EventReporter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.AddInvitationRequest
import com.ellerix.mirrorto.bean.InvitationInfo
import com.ellerix.mirrorto.bean.InvitationRequest
import com.ellerix.mirrorto.databinding.ActivityShareBinding
import com.ellerix.mirrorto.vm.ShareViewModel
import app.dialog.CopySuccessDialog
import app.dialog.SuccessDialog
import app.session.AppStorage
import api.AccountApi
import kotlinx.coroutines.launch
import network.NetworkUtils

class ShareActivity : BasicActivity<ActivityShareBinding>() {
    companion object {
        private const val TAG = "ShareActivity"
    }

    /**
     * Last non-null status from vm.shareStatus; stays null until the first one arrives, which
     * makes both claim buttons no-ops.
     */
    private var invitationInfo: InvitationInfo? = null

    private val vm: ShareViewModel by lazy {
        ViewModelProvider(this)[ShareViewModel::class.java]
    }

    /**
     * Lazily built once and reused, so repeated claims show the same dialog instance rather than
     * stacking new ones.
     */
    private val successDialog: SuccessDialog by lazy {
        SuccessDialog(this)
    }
    private val copySuccessDialog: CopySuccessDialog by lazy {
        CopySuccessDialog(this)
    }


    private fun addInvitationRequest() {
        lifecycleScope.launch {
            val code = binding.etInvitationCode.text.toString()
            // Rejects an entered code equal to the code this screen shows as the user's own,
            // before any network call.
            if (code == EventKeys.invitationCode) {
                toast(getString(R.string.invalid_code))
                return@launch
            }
            // Case-insensitive variant: "ab12" typed against a stored "AB12" uppercases to "AB12"
            // and is rejected; it only helps when the stored code is itself uppercase.
            if (code.uppercase() == EventKeys.invitationCode) {
                toast(getString(R.string.invalid_code))
                return@launch
            }
            // Sends the entered code with EventKeys.UUID; a success opens the first reward dialog.
            Api.with(AccountApi::class.java)
                .addInvitation(
                    "https://api.service.example/invitationRelation/add",
                    AddInvitationRequest(
                        code,
                        EventKeys.UUID
                    )
                )
                .success {
                    Log.d(TAG, ":addInvitationRequest successs")
                    successDialog.showReward(0)
                }
                .error { msg, code ->
                    Logger.log(TAG, "code = $msg,msg = $code")
                    // Every failure, whatever its cause, is shown to the user as an invalid code.
                    toast(getString(R.string.invalid_code))
                }
        }
    }

    /**
     * Makes one consume request with fixed values and runs cb only on success; a failure is only
     * logged, so callers' one-time flags stay unset and a later tap tries again.
     */
    private fun consume(cb: (() -> Unit)? = null) {
        lifecycleScope.launch {
            Api.with(AccountApi::class.java)
                .consumeRewardCount(
                    "https://api.service.example/invitation/consumeRewardCount",
                    InvitationRequest(
                        "100173".toInt(),
                        EventKeys.UUID,
                        1
                    )
                )

                .success {
                    Log.d(TAG, "consume: success")
                    cb?.invoke()
                }
                .error { msg, code ->
                    Log.d(TAG, "consume: msg = $msg,code = $code")
                }
        }
    }


    /**
     * Maps totalCount to card states with the same thresholds the claim buttons use: 0 shows both
     * cards small and waiting; 1 or 2 (e.g. 2) enlarges the first card as available while the
     * second stays small and waiting; 3 or more shows both big and available. A negative count
     * matches no branch and leaves the cards as they were.
     */
    private fun dealCardUI(invitationInfo: InvitationInfo) {
        when (invitationInfo.totalCount) {
            0 -> {
                //俩张优惠券都展示待领取的状态
                Log.d(TAG, "dealCardUI: 俩张优惠券都展示待领取的状态")
                toSmall(binding.ivBody1)
                toSmall(binding.ivBody2)
                Glide.with(binding.ivBody1)
                    .load(R.drawable.ic_card_20_percent_wait)
                    .into(binding.ivBody1)
                Glide.with(binding.ivBody2)
                    .load(R.drawable.ic_card_7_trial_wait)
                    .into(binding.ivBody2)
                Glide.with(binding.ivGet1)
                    .load(R.drawable.ic_bg_get_disable)
                    .into(binding.ivGet1)
                Glide.with(binding.ivGet2)
                    .load(R.drawable.ic_bg_get_disable)
                    .into(binding.ivGet2)
            }
            1, 2 -> {
                //  8 折  可领取   7天 等待领取
                Log.d(TAG, "dealCardUI: 8折 可领取 7天等待领取")
                toBig(binding.ivBody1)
                toSmall(binding.ivBody2)
                Glide.with(binding.ivBody1)
                    .load(R.drawable.ic_card_20_percent_available)
                    .into(binding.ivBody1)
                Glide.with(binding.ivBody2)
                    .load(R.drawable.ic_card_7_trial_wait)
                    .into(binding.ivBody2)
                Glide.with(binding.ivGet1)
                    .load(R.drawable.ic_bg_get_available)
                    .into(binding.ivGet1)
                Glide.with(binding.ivGet2)
                    .load(R.drawable.ic_bg_get_disable)
                    .into(binding.ivGet2)
            }
            in 3..Int.MAX_VALUE -> {
                //  8 折  可领取,   7天 可领取
                Log.d(TAG, "dealCardUI: 8折可领取 7天可领取")
                toBig(binding.ivBody1)
                toBig(binding.ivBody2)
                Glide.with(binding.ivBody1)
                    .load(R.drawable.ic_card_20_percent_available)
                    .into(binding.ivBody1)
                Glide.with(binding.ivBody2)
                    .load(R.drawable.ic_card_7_trial_available)
                    .into(binding.ivBody2)
                Glide.with(binding.ivGet1)
                    .load(R.drawable.ic_bg_get_available)
                    .into(binding.ivGet1)
                Glide.with(binding.ivGet2)
                    .load(R.drawable.ic_bg_get_available)
                    .into(binding.ivGet2)
            }
        }

    }

    /**
     * Wires the three view-model streams to the UI; observing with this activity as owner stops
     * updates once it is destroyed.
     */
    private fun setObserve() {
        vm.shareData.observe(this) {
            it.data?.invitationCode?.let { code ->
                Logger.log(TAG, "更新 邀请码 code = $code")
                // Stores the code globally so submit, share and copy all use the value currently
                // displayed.
                EventKeys.invitationCode = code
                binding.tvInvitationCode.text = code
            }
        }
        vm.shareTargets.observe(this) {
            Log.d(TAG, "setObserve: it = $it")
            // Only a response with code 200 updates the invited count; other responses leave the
            // old text.
            if (it.code == 200) {
                val str = resources.getString(R.string.invited) + ":"
                binding.tvInviteNum.text = str + it.data?.invitedCount.toString()
            }
        }
        vm.shareStatus.observe(this) {
            // Null statuses are ignored, so invitationInfo always keeps the last valid one.
            if (it != null) {
                this.invitationInfo = it
                dealCardUI(it)
            }
        }
    }

    /**
     * Resizes a card to the enlarged size of 158 by 194 dp; reassigning layoutParams afterwards
     * makes the view lay out again, which mutating the object alone would not do.
     */
    private fun toBig(view: View) {
        // The cast requires the card's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams

        //设置布局参数
        layoutParams.width = rAll(158f)
        layoutParams.height = rAll(194f)
        //重新设置大小
        view.layoutParams = layoutParams
    }

    /**
     * Shrinks a card to 142 by 180 dp, the size used for cards still waiting.
     */
    private fun toSmall(view: View) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = rAll(142f)
        layoutParams.height = rAll(180f)

        view.layoutParams = layoutParams
    }

    /**
     * Converts dp to pixels rounded to nearest: at density 2.625, 158 gives 414.75 + 0.5 = 415.25,
     * truncated to 415.
     */
    private fun rAll(d: Float): Int {
        // convert to pixels
        val px = d * resources.displayMetrics.density + 0.5f
        return px.toInt()
    }

    override fun initView() {
        // Observers are registered before the click handlers so invitationInfo and the global code
        // can be filled as soon as data arrives.
        setObserve()
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivSubmit.setOnClickListener {
            EventReporter.reportEvent(this@ShareActivity, "invite_page_sub_click")

            // Without a connection the submit is stopped here with a toast and no request is made.
            if (!NetworkUtils.isConnected()) {
                toast(getString(R.string.not_network))
                return@setOnClickListener
            }
            addInvitationRequest()
        }
        binding.ivGet1.setOnClickListener {
            EventReporter.reportEvent(this@ShareActivity, "invite_page_get_click")

            // Taps before the first status arrives are silently ignored.
            val invitationInfo = this.invitationInfo ?: return@setOnClickListener
            // Needs at least one invite, matching the threshold at which dealCardUI shows the
            // first card as available.
            if (invitationInfo.totalCount!! >= 1) {
                // The consume call is made only while the device flag is unset; the flag is
                // written inside the success callback, so a failed consume is retried on the next
                // tap.
                if (!AppStorage.preferences.getBoolean("KEY_FIRST_GET_20_COUNT", false)) {
                    consume {
                        EventReporter.reportEvent(this@ShareActivity, "invite_page_10off_release")
                        AppStorage.editor
                            .putBoolean("KEY_FIRST_GET_20_COUNT", true)
                            .apply()
                    }
                }
                Log.d(TAG, "dealCardUI: 8折 可领取")
                // The dialog opens right away, without waiting for the consume result.
                successDialog.showReward(0)
            } else {
                // Not yet eligible: scrolls the page back to the top instead of claiming.
                binding.lyScroll.smoothScrollTo(0, 0)
            }
        }
        binding.ivGet2.setOnClickListener {
            EventReporter.reportEvent(this@ShareActivity, "invite_page_get_click")

            val invitationInfo = this.invitationInfo ?: return@setOnClickListener
            // The second reward needs at least three invites, the same threshold as the second
            // card in dealCardUI.
            if (invitationInfo.totalCount!! >= 3) {
                Log.d(TAG, "dealCardUI: 7天可领取")
                // Separate flag from the first reward, so each reward is consumed at most once per
                // device after a successful call.
                if (!AppStorage.preferences.getBoolean("KEY_FIRST_GET_SEVEN_TRIAL", false)) {
                    consume {
                        EventReporter.reportEvent(this@ShareActivity, "invite_page_7day_release")
                        AppStorage.editor
                            .putBoolean("KEY_FIRST_GET_SEVEN_TRIAL", true)
                            .apply()
                    }
                }
                successDialog.showReward(1)
            } else {
                //滚动到顶部
                binding.lyScroll.smoothScrollTo(0, 0)
            }
        }
        binding.ivBgInviteNow.setOnClickListener {
            EventReporter.reportEvent(this@ShareActivity, "invite_page_in_click")

            val downLoadLink = resources.getString(R.string.download_link)
            val shareInvitation = resources.getString(R.string.invitation_code)
            // Share text is the download link, a line break, then the label and the user's current
            // code.
            val copyStr = "$downLoadLink \n $shareInvitation：${EventKeys.invitationCode}"
            val contentType = "text/plain"
            val targetPackage: String? = null
            val targetClass: String? = null
            if (TextUtils.isEmpty(contentType)) {
                Log.e("Share2", "Share content type is empty.")
            } else if (TextUtils.isEmpty(copyStr)) {
                Log.e("Share2", "Share text context is empty.")
            } else {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // NEW_TASK lets the chosen app start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                if (!TextUtils.isEmpty(targetPackage) && !TextUtils.isEmpty(targetClass)) {
                    intent.component = ComponentName(targetPackage!!, targetClass!!)
                }
                intent.putExtra(Intent.EXTRA_TEXT, copyStr)
                intent.type = contentType
                val chooser = Intent.createChooser(intent, "")
                // Starts the chooser only if some activity can handle it; otherwise the tap does
                // nothing, and any launch exception is only logged.
                if (chooser.resolveActivity(packageManager) != null) {
                    try {
                        startActivity(chooser)
                    } catch (e: Exception) {
                        Log.e("Share2", Log.getStackTraceString(e))
                    }
                }
            }
        }
        binding.tvCopy.setOnClickListener {
            EventReporter.reportEvent(this@ShareActivity, "invite_page_copy_click")

            val manager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies just the bare code with an empty clip label, then confirms with a dialog.
            val mClipData = ClipData.newPlainText("", "${EventKeys.invitationCode}")
            manager.setPrimaryClip(mClipData)
            copySuccessDialog.show()
        }
    }

    override fun getViewBinding(): ActivityShareBinding =
        ActivityShareBinding.inflate(layoutInflater)



}
