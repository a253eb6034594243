/*
 * Shows the waiting screen while the receiving device decides on a file send, and reacts to
 * FileTransManager.stateLiveData. The waiting, refused and busy states update the icon, message
 * and control button on this page and report analytics events. Any other state opens
 * FileSendActivity once and closes this page. The control button's label decides what a click
 * does: while the label reads as cancel, a click also marks the first send client as disconnected
 * before finishing.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.os.Build
import com.bumptech.glide.Glide
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivitySendFileWaitingBinding
import app.common.EventReporter
import app.config.constants.EventKeys
import filesend.FileTransManager

/**
 * 等待接收方确认文件传输页
 */
class SendFileWaitingActivity : BasicActivity<ActivitySendFileWaitingBinding>() {
    companion object {
        private const val TAG = "SendFileWaitingActivity"
    }

    /**
     * Makes sure FileSendActivity is started at most once, even if stateLiveData emits several
     * other states before this page finishes.
     */
    var needJump: Boolean = true

    override fun initView() {
        binding.run {
            tvState.text = getString(R.string.waiting_for_receiving_device_to_allow)
            Glide.with(this@SendFileWaitingActivity).load(R.drawable.ic_send_loading).into(ivState)


            setObserve()
            // Reports that the waiting screen was shown, while the refused and busy states report
            // their own events in setObserve.
            EventReporter.reportEvent(this@SendFileWaitingActivity,EventKeys.FILE_SEND_EVENT,
                mapOf( EventKeys.FILE_SEND_EVENT to EventKeys.FILE_SEND_WAITING))
            tvSelf.text = Build.MODEL
            // Shows the receiving device's name, read from FileTransManager's shared holder.
            tvReceive.text = FileTransManager.deviceName.get()
            //取消或者关闭 点击
            lyControl.setOnClickListener {
                val cancelStr = resources.getString(R.string.cancel_the_transfer)
                // The label is set to cancel in state 8 and to close in the refused and busy
                // states, so comparing it tells which state the page is in. getOrNull(0) leaves an
                // empty client list untouched.
                if (tvControl.text == cancelStr) {
                    FileTransManager.sendClients.getOrNull(0)?.connected?.set(false)
                }
                finish()
            }

        }
    }


    private fun setObserve() {
        // Codes 8, 6 and 7 keep this page in the waiting, refused or busy state; 3 (the receiver
        // stopped the send before it began: a busy receiver) shows the busy state. Any other code
        // hands off to FileSendActivity.
        FileTransManager.stateLiveData.observe(this){
            LogUtil.d(TAG, "it = ${it}")
            // Null emissions are ignored, and whatever state is on screen stays.
            if (it == null) return@observe
            when (it.state) {
                // 已连接，等待对方允许
                8 -> {

                    binding.tvState.text = getString(R.string.waiting_for_receiving_device_to_allow)
                    Glide.with(this@SendFileWaitingActivity).load(R.drawable.ic_send_loading).into(binding.ivState)

                    // A red cancel button means a click disconnects the first send client as well
                    // as closing the page.
                    binding.tvControl.text =
                        getString(R.string.cancel_the_transfer)
                    binding.lyControl.setBackgroundColor(getColor(R.color.color_FF3939))
                }
                // 对方拒绝
                6 -> {

                    binding.tvState.text = getString(R.string.the_receiving_device_has_refused_please_check_the_device)

                    EventReporter.reportEvent(this@SendFileWaitingActivity,EventKeys.FILE_SEND_EVENT,
                        mapOf( EventKeys.FILE_SEND_EVENT to  EventKeys.FILE_SEND_REFUSED))

                    Glide.with(this@SendFileWaitingActivity).load(R.drawable.ic_send_refuses).into(binding.ivState)

                    // An orange close button means a click only finishes the page.
                    binding.lyControl.setBackgroundColor(getColor(R.color.color_FF9500))
                    binding.tvControl.text =
                        getString(R.string.close)
                }
                // 对方正在传输中
                3, 7 -> {
                    binding.tvState.text = getString(R.string.the_receiving_device_is_in_the_process_of_transferring_please_try_again_later)

                    EventReporter.reportEvent(this@SendFileWaitingActivity,EventKeys.FILE_SEND_EVENT,
                        mapOf( EventKeys.FILE_SEND_EVENT to EventKeys.FILE_SEND_OCCUPIED))
                    Glide.with(this@SendFileWaitingActivity).load(R.drawable.ic_send_occupy).into(binding.ivState)

                    binding.lyControl.setBackgroundColor(getColor(R.color.color_FF9500))
                    binding.tvControl.text = getString(R.string.close)

                }
                else ->
                    if (needJump) {
                        needJump = false
                        startActivity(Intent(this@SendFileWaitingActivity, FileSendActivity::class.java))
                        finish()
                    }

            }
        }
    }

    /**
     * Only calls super, because the observer added with observe(this) is removed automatically
     * when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getViewBinding(): ActivitySendFileWaitingBinding {
      return ActivitySendFileWaitingBinding.inflate(layoutInflater)
    }
}
