/*
 * Shows a guide for connecting the phone to a computer by USB or Wi-Fi: an image banner with
 * previous/next arrows, a caption and a step counter, plus a button that emails a download link.
 * Taps on the mode tabs, arrows or banner swipes go only through the view model's setState and
 * setPosition. The two LiveData observers then redraw the screen. bannerImageIds and texts are
 * mutable lists shared by the banner adapter, the observers and the arrow handlers. The mode
 * observer must fill them before the position observer reads them.
 */
package com.ellerix.mirrorto.activity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityUserGuideBinding
import com.ellerix.mirrorto.vm.UserGuideViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.launch
import api.AccountApi
import util.SignUtil
import app.common.EventReporter
import app.config.constants.AppConstants
import app.dialog.SendEmailSuccessDialog
import app.session.UserSession
import util.SizeFactory

class UserGuideActivity : BasicActivity<ActivityUserGuideBinding>() {

    companion object {

        private const val TAG = "UserGuideActivity"
    }


    /**
     * Lazy, so the view model is obtained on first use, once the activity is attached.
     */
    private val vm by lazy { ViewModelProvider(this)[UserGuideViewModel::class.java] }
    /**
     * This same list instance is handed to the banner adapter, so it is only cleared and refilled,
     * never reassigned, and each refill is followed by notifyDataSetChanged.
     */
    private val bannerImageIds = mutableListOf<Int>()
    /**
     * Built once and reused for every successful send.
     */
    private val successDialog by lazy { SendEmailSuccessDialog(this) }

    private val usbImages = listOf(R.drawable.ic_usb_1, R.drawable.ic_usb_2, R.drawable.ic_usb_3)
    private val wifiImages = listOf(R.drawable.ic_wifi_1, R.drawable.ic_wifi_2, R.drawable.ic_wifi_3)
    /**
     * Lazy because getString needs the activity's resources, which are not ready when field
     * initializers run.
     */
    private val usbTexts by lazy {
        listOf(
            getString(R.string.install_and_launch_mirrorto_on_your_pc),
            getString(R.string.use_a_usb_cable),
            getString(R.string.follow_the_instructions),
        )
    }
    private val wifiTexts by lazy {
        listOf(
            getString(R.string.install_and_launch_mirrorto_on_your_pc),
            getString(R.string.click_the_another_devices),
            getString(R.string.or_use_your_phone_to_scan),
        )
    }
    /**
     * Captions for the current mode, indexed by banner position. It stays empty until the first
     * mode emission, and setText would fail on an empty list.
     */
    private val texts = mutableListOf<String>()

    override fun initView() {
        binding.tvSend.setOnClickListener {
            // Without a session the user is only sent to login. The email is not sent afterwards.
            if (UserSession.isLoggedIn()) {
                sendEmail()
            } else {
                LoginActivity.toLogin(this@UserGuideActivity)
            }
        }
        // Looping is turned off so banner positions match list indexes 0..lastIndex, which the
        // arrow and counter logic relies on.
        binding.banner.setAdapter(object :
            BannerImageAdapter<Int>(bannerImageIds) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: Int,
                position: Int,
                size: Int
            ) {
                Glide.with(holder.imageView)
                    .load(data)
                    .into(holder.imageView)
            }

        }, false).setBannerRound(SizeFactory.dpToPx(this, 16f))

        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Swipes take the same path as the arrows, so the arrows, caption and counter stay
                // in step with the page.
                vm.setPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.ivClose.setOnClickListener {
            finish()
        }
        setObserve()
    }

    private fun sendEmail() {
        // Bound to lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            // The same timestamp string is both sent and signed, so the server can check the
            // signature against the value it receives.
            val timestamp = System.currentTimeMillis().toString()
            Api.with(AccountApi::class.java).sendDownloadEmail(
                timestamp,
                sign = SignUtil.sign(timestamp),
                purchaseChannel = AppConstants.purchaseChannel,
                UserSession.getEmail(),
                UserSession.getToken(),
            ).success {
                // On success the dialog is shown and an analytics event is reported. Failures only
                // show a toast, and the error details are ignored.
                successDialog.show()

                EventReporter.reportEvent(
                    this@UserGuideActivity,
                    "download_email",
                    mapOf("download_email" to "send")
                )
            }.error { _, _ ->
                Toast.makeText(
                    this@UserGuideActivity,
                    getString(R.string.send_email_fail),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun setObserve() {
        // mode 0 = USB, 1 = Wi-Fi
        vm.stateLiveData.observe(this@UserGuideActivity) { mode ->
            when (mode) {

                // USB branch: fills the USB captions and images and highlights the USB tab while
                // dimming Wi-Fi. The 1 branch mirrors it. Any other value changes nothing but
                // still notifies the adapter.
                0 -> {
                    texts.clear()
                    texts.addAll(usbTexts)
                    binding.tvDesc.setText(getString(R.string.this_method_requires_a_usb_cable_to_connect_the_phone_and_the_computer))
                    binding.lyUsb.background =
                        resources.getDrawable(R.drawable.shape_blue_8)
                    binding.lyWifi.background = null
                    bannerImageIds.clear()
                    bannerImageIds.addAll(usbImages)
                    binding.tvUsb.setTypeface(null, Typeface.BOLD)
                    binding.tvWifi.setTypeface(null, Typeface.NORMAL)

                    binding.tvUsb.setTextColor(getColor(R.color.white))
                    binding.tvWifi.setTextColor(getColor(R.color.color_7d7d80))
                    Glide.with(this).load(R.drawable.ic_usb_conn).into(binding.ivUsb)
                    Glide.with(this).load(R.drawable.ic_wifi_unconn).into(binding.ivWifi)
                }
                1 -> {
                    texts.clear()
                    texts.addAll(wifiTexts)
                    binding.tvDesc.setText(getString(R.string.this_method_requires_wifi))
                    binding.lyWifi.background =
                        resources.getDrawable(R.drawable.shape_blue_8)
                    binding.lyUsb.background = null
                    binding.tvWifi.setTypeface(null, Typeface.BOLD)
                    binding.tvUsb.setTypeface(null, Typeface.NORMAL)

                    bannerImageIds.clear()
                    bannerImageIds.addAll(wifiImages)
                    binding.tvUsb.setTextColor(getColor(R.color.color_7d7d80))
                    binding.tvWifi.setTextColor(getColor(R.color.white))
                    Glide.with(this).load(R.drawable.ic_usb_unconn).into(binding.ivUsb)
                    Glide.with(this).load(R.drawable.ic_wifi_conn).into(binding.ivWifi)
                }
            }
            // The position is not reset on a mode switch. Both image lists and both caption lists
            // have three entries, so the current index stays valid.
            binding.banner.adapter.notifyDataSetChanged()
        }

        vm.positionLiveData.observe(this@UserGuideActivity) { position ->
            when (position) {
                // The email prompt and button are visible only on the first step. There the
                // previous arrow is drawn disabled.
                0 -> {
                    binding.tvSendEmailTip.visibility = View.VISIBLE
                    binding.tvSend.visibility = View.VISIBLE
                    Glide.with(this).load(R.drawable.ic_guide_previous_disable).into(binding.ivPrevious)
                    Glide.with(this).load(R.drawable.ic_guide_next_enable).into(binding.ivNext)
                }
                // With three images lastIndex is 2, so position 2 disables the next arrow.
                // Position 0 is matched first, so a one-image list would take the first branch.
                bannerImageIds.lastIndex -> {
                    binding.tvSendEmailTip.visibility = View.GONE
                    binding.tvSend.visibility = View.GONE
                    Glide.with(this).load(R.drawable.ic_guide_previous_enable).into(binding.ivPrevious)
                    Glide.with(this).load(R.drawable.ic_guide_next_disable).into(binding.ivNext)
                }
                else -> {
                    binding.tvSendEmailTip.visibility = View.GONE
                    binding.tvSend.visibility = View.GONE
                    Glide.with(this).load(R.drawable.ic_guide_previous_enable).into(binding.ivPrevious)
                    Glide.with(this).load(R.drawable.ic_guide_next_enable).into(binding.ivNext)
                }
            }
            // Moves the banner for arrow clicks. It is also called after swipes, when the banner
            // is already on that page.
            binding.banner.setCurrentItem(position)
            setText(position)
        }
        binding.ivPrevious.setOnClickListener {
            // The bounds checks keep position within 0..lastIndex, so setText and the banner never
            // get an out-of-range index.
            if (vm.position.get() != 0) {
                vm.setPosition(vm.position.get() - 1)
            }
        }

        binding.ivNext.setOnClickListener {
            if (vm.position.get() != bannerImageIds.lastIndex) {
                vm.setPosition(vm.position.get() + 1)
            }
        }

        // Tabs only change the mode. The observers redraw the rest.
        binding.lyWifi.setOnClickListener {
            vm.setState(1)
        }

        binding.lyUsb.setOnClickListener {
            vm.setState(0)

        }
    }

    @SuppressLint("SetTextI18n")
    private fun setText(position: Int) {
        // texts must already hold an entry for position, which the mode observer guarantees as
        // long as it has run once.
        binding.tvTipInstall.setText(texts[position])
        // Builds the step counter as one-based step over total. For position 1 with three images,
        // it is formatted with 2 and 3.
        val completeText = String.format(
            getString(R.string.position_pre_size), position + 1, bannerImageIds.size
        )
        Log.d(TAG, "setText: completeText = $completeText")
        val spannableString = SpannableString(completeText)
        // Colors from index 1 to two characters before the end, leaving the first character and
        // the last two uncolored. The formatted string must be at least three characters long, or
        // setSpan throws.
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_466fff)),
            1,
            completeText.length - 2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        binding.tvStepNum.movementMethod = LinkMovementMethod.getInstance()
        binding.tvStepNum.text = spannableString
    }


    /**
     * Inflates this screen's layout binding.
     */
    override fun getViewBinding(): ActivityUserGuideBinding =
        ActivityUserGuideBinding.inflate(layoutInflater)
}
