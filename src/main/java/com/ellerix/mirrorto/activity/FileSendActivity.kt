/*
 * Shows the progress of an outgoing file transfer and lets the user cancel it, close the page, or
 * resend only the files that failed. initView wires up the list, the buttons and an observer on
 * FileTransManager.transStateLiveData. Each emitted state goes through onFileStateChanged, which
 * refreshes the shared files list and the progress bar, and fills in a finish summary once the
 * state code is 3 or 5. Cancelling takes two taps tracked by confirmCancel, and onHelpCollapse
 * backs out of the first one. Both paths resize btStop through startAniMate and the update*
 * listeners.
 */
package com.ellerix.mirrorto.activity

import app.adapter2.FileAdapter
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MySubApplication
import com.ellerix.mirrorto.bean.FileTranBean
import com.ellerix.mirrorto.databinding.ActivityFileSendBinding
import com.ellerix.mirrorto.vm.MainViewModel
import app.common.EventReporter
import app.common.GridSpacingDecoration
import app.config.constants.EventKeys
import filesend.FileTransManager
import filesend.FileTransState
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class FileSendActivity : BasicActivity<ActivityFileSendBinding>() {
    /**
     * Holds the first non-null transfer state seen, and later states never replace it. toggleStop
     * reads its fileHandShakeBean to cancel, so this stays null until the first emission arrives.
     */
    private val fileTransStateRF = AtomicReference<FileTransState>()
    /**
     * Same list object handed to FileAdapter in initView. onFileStateChanged clears and refills it
     * in place, then notifies the adapter.
     */
    private val files = mutableListOf<FileTranBean>()
    /**
     * Button size captured in toggleStop just before the expand animation starts.
     */
    var startWidth = 0
    var startHeight = 0
    /**
     * False means btStop is in its compact first state; true means the next tap really cancels the
     * transfer.
     */
    val confirmCancel = AtomicBoolean(false)
    private val vm: MainViewModel by lazy { provideViewModel() }
    /**
     * Set once a finished state (3 or 5) is observed; until then the back key is swallowed.
     */
    private val tranFinish = AtomicBoolean(false)
    override fun getViewBinding(): ActivityFileSendBinding {
        return ActivityFileSendBinding.inflate(layoutInflater)

    }

    /**
     * Runs three 500 ms animators side by side on btStop: width and height in pixels, and text
     * size from startTextSize to endTextSize. They are not grouped in an AnimatorSet, so they stay
     * in step only because they share a duration and are started together.
     */
    private fun startAniMate(
        startWidth: Int,
        startHeight: Int,
        endWidth: Int,
        endHeight: Int,
        startTextSize: Int,
        endTextSize: Int
    ) {
        val widthAnim = ValueAnimator.ofInt(startWidth, endWidth).apply {
            addUpdateListener { updateWidth(this@FileSendActivity, it) }
        }

        val heightAnim = ValueAnimator.ofInt(startHeight, endHeight).apply {
            addUpdateListener { updateHeight(this@FileSendActivity, it) }
        }

        val textSizeAnim = ValueAnimator.ofFloat(startTextSize.toFloat(), endTextSize.toFloat()).apply {
            addUpdateListener { updateTextSize(this@FileSendActivity, it) }
        }

        widthAnim.duration = 500
        heightAnim.duration = 500
        textSizeAnim.duration = 500

        widthAnim.start()
        heightAnim.start()
        textSizeAnim.start()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setObserve() {
        // Bound to this activity's lifecycle, so no updates are delivered after it is destroyed.
        FileTransManager.transStateLiveData.observe(this) { onFileStateChanged(this, it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed. It leaves the page only after the transfer has finished and
        // does nothing while sending, so cancelling has to go through btStop.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tranFinish.get()) onExitClick(this, binding.ivClose)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initView() {
        EventReporter.reportEvent(
            this,
            EventKeys.SEND_PAGE,
            mapOf(EventKeys.SEND_PAGE to EventKeys.SEND_PAGE_SHOWN)
        )  // 展示传输页面
        // The loading indicator stays until the first non-null state reaches onFileStateChanged.
        showLoading()
        binding.rvTransfer.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelOffset(R.dimen.dp_8),
                0
            )
        )
        binding.vHelpContrl.setOnClickListener { onHelpCollapse(this, it) }
        binding.btStop.setOnClickListener { toggleStop(this, it) }
        val fileAdapter = FileAdapter(this, files)
        setObserve()
        binding.rvTransfer.layoutManager = LinearLayoutManager(this)
        binding.rvTransfer.adapter = fileAdapter
        binding.ivClose.setOnClickListener { onExitClick(this, it) }
    }

    companion object {
        private const val TAG = "FileSendActivity"

        // The view model lives in the application's store, so it is shared across activities
        private fun provideViewModel(): MainViewModel =
            ViewModelProvider(MySubApplication.instance)[MainViewModel::class.java]


        /**
         * Renders one transfer state: it replaces the file list and computes a whole percent. On a
         * finished state it also fills in the summary, reports the outcome, and turns btStop into
         * a resend button when anything failed.
         */
        private fun onFileStateChanged(
            fileSendActivity: FileSendActivity,
            state: FileTransState?
        ) {

            // Null emissions are ignored entirely, so the loading indicator stays up.
            if (state == null) return
            fileSendActivity.hideLoading()
            LogUtil.d(TAG, "observe it = $state")
            val current = state.currentSize
            val total = state.totalSize
            if (fileSendActivity.fileTransStateRF.get() == null) {
                fileSendActivity.fileTransStateRF.set(state)
            }
            val list = state.fileTranBeans
            fileSendActivity.files.clear()
            fileSendActivity.files.addAll(list)
            // Percent is current/total rounded HALF_UP to two decimals, then shifted two places.
            // For example, 1500 of 4000 gives 0.375, which rounds to 0.38 and is shown as 38. With
            // nothing sent yet, an empty total counts as 100 and any other total as 0.
            val progress = if (current.toInt() != 0) {
                val total = BigDecimal.valueOf(total)
                val currentIndex = BigDecimal.valueOf(current)
                val div = currentIndex.divide(total, 2, RoundingMode.HALF_UP)
                div.movePointRight(2).toInt()
            } else {
                if (total.toInt() == 0) 100 else 0
            }
            // States 3 and 5 are both treated as finished; any other value only updates the
            // progress and the list.
            if (state.state == 5 || state.state == 3) {
                fileSendActivity.binding.tvTitle.text =
                    fileSendActivity.getString(R.string.file_sending_completed)
                fileSendActivity.tranFinish.set(true)
                var success = 0
                var failed = 0
                val failedUriList = CopyOnWriteArrayList<Uri>()
                // The failed entry at index i is matched to vm.pendingUris at the same index, so
                // both lists must be in the same order. getOrNull drops a failure whose index is
                // past the end of pendingUris. Entries that are neither failed nor completed are
                // counted in neither total.
                for (i in list.indices) {
                    val fileTranBean = list[i]
                    if (fileTranBean.state == FileTranBean.failed) {
                        failed += 1
                        fileSendActivity.vm.pendingUris.getOrNull(i)?.let { failedUriList.add(it) }
                    } else if (fileTranBean.state == FileTranBean.completed) success += 1
                }
                fileSendActivity.binding.tvCompletedNum.text = success.toString()
                fileSendActivity.binding.tvFailedNum.text = failed.toString()

                fileSendActivity.binding.lyFinish.visibility = View.VISIBLE
                fileSendActivity.binding.ivClose.visibility = View.VISIBLE
                if (failed != 0) {
                    // The outcome is reported as 0 when every file failed and 0.5 when only some
                    // did; the all-success case reports 1 below.
                    if (failed == list.size) {
                        EventReporter.reportEvent(
                            fileSendActivity,
                            EventKeys.SEND_RESULT,
                            mapOf(EventKeys.SEND_RESULT to "0")
                        )
                    } else {
                        EventReporter.reportEvent(
                            fileSendActivity,
                            EventKeys.SEND_RESULT,
                            mapOf(EventKeys.SEND_RESULT to "0.5")
                        )
                    }

                    fileSendActivity.binding.lyControl.visibility = View.VISIBLE
                    fileSendActivity.binding.btStop.text =
                        fileSendActivity.getString(R.string.resend_failed_files)
                    // The margin is removed so the button can grow to fill lyControl. The
                    // animation runs from the button's current size to lyControl's size, with the
                    // text going from 16 to 20.
                    val linearLayoutParams =
                        (fileSendActivity.binding.btStop.layoutParams as ConstraintLayout.LayoutParams)
                    linearLayoutParams.marginEnd =
                        fileSendActivity.resources.getDimensionPixelOffset(R.dimen.dp_0)
                    fileSendActivity.binding.btStop.layoutParams = linearLayoutParams
                    fileSendActivity.binding.btStop.setTypeface(null, Typeface.BOLD)
                    fileSendActivity.startAniMate(
                        fileSendActivity.binding.btStop.width,
                        fileSendActivity.binding.btStop.height,
                        fileSendActivity.binding.lyControl.width,
                        fileSendActivity.binding.lyControl.height,
                        16,
                        20
                    )
                    fileSendActivity.binding.lyControl.setBackgroundColor(
                        fileSendActivity.resources.getColor(
                            R.color.color_FF9500
                        )
                    )
                    fileSendActivity.binding.btStop.setBackgroundColor(
                        fileSendActivity.resources.getColor(
                            R.color.color_FF9500
                        )
                    )
                    // Replaces the cancel listener set in initView. This tap stores only the
                    // failed URIs in the shared view model and closes the page.
                    fileSendActivity.binding.btStop.setOnClickListener {
                        EventReporter.reportEvent(
                            fileSendActivity,
                            EventKeys.RESEND,
                            mapOf(EventKeys.RESEND to EventKeys.RESEND_FAILED_FILES)
                        )
                        EventReporter.reportEvent(
                            fileSendActivity,
                            EventKeys.SEND_RESULT,
                            mapOf(EventKeys.SEND_RESULT to EventKeys.RESEND_FAILED_CLICK)
                        )// 点击了重发失败的文件
                        fileSendActivity.vm.setUris(
                            failedUriList
                        )
                        fileSendActivity.finish()
                    }
                } else {
                    EventReporter.reportEvent(
                        fileSendActivity,
                        EventKeys.SEND_RESULT,
                        mapOf(EventKeys.SEND_RESULT to "1")
                    )
                    // With no failures there is nothing to resend, so the control area is hidden.
                    fileSendActivity.binding.lyControl.visibility = View.GONE
                }
            }
            // Runs for every non-null state, finished or not.
            fileSendActivity.binding.tvProgress.text =
                fileSendActivity.resources.getString(R.string.completion) + " : $progress%"
            fileSendActivity.binding.progress.progress = progress

            // Full refresh because files was rebuilt wholesale above.
            fileSendActivity.binding.rvTransfer.adapter?.notifyDataSetChanged()

        }

        private fun onExitClick(fileSendActivity: FileSendActivity, view: View) {
            // Clearing the URIs keeps the shared view model from holding this batch after the page
            // closes.
            fileSendActivity.vm.setUris(mutableListOf())
            fileSendActivity.finish()
        }

        /**
         * Backs out of the cancel confirmation. It restores the Cancel label, hides the help view,
         * and shrinks btStop from its parent's size to dp_101 by dp_47, with the text going from
         * 20 to 16. Nothing happens when btStop's parent is not a View, and in that case
         * confirmCancel is not reset either.
         */
        private fun onHelpCollapse(fileSendActivity: FileSendActivity, view: View) {
            fileSendActivity.binding.btStop.text = fileSendActivity.getString(R.string.cancel)
            fileSendActivity.binding.vHelpContrl.visibility = View.GONE
            val parent = fileSendActivity.binding.btStop.parent
            if (parent is View) {
                val endWidth = fileSendActivity.resources.getDimensionPixelOffset(R.dimen.dp_101)
                val endHeight = fileSendActivity.resources.getDimensionPixelOffset(R.dimen.dp_47)
                val linearLayoutParams =
                    (fileSendActivity.binding.btStop.layoutParams as ConstraintLayout.LayoutParams)
                linearLayoutParams.marginEnd =
                    fileSendActivity.resources.getDimensionPixelOffset(R.dimen.dp_16)
                fileSendActivity.binding.btStop.layoutParams = linearLayoutParams
                fileSendActivity.startAniMate(
                    parent.width,
                    parent.height,
                    endWidth,
                    endHeight,
                    20,
                    16
                )
                fileSendActivity.confirmCancel.set(false)
            }
        }

        private fun toggleStop(fileSendActivity: FileSendActivity, view: View) {
            // Second tap: cancels the handshake, clears the queued URIs, sends the stop packet to
            // the first send client and closes the page.
            if (fileSendActivity.confirmCancel.get()) {
                EventReporter.reportEvent(
                    fileSendActivity,
                    EventKeys.SEND_PAGE,
                    mapOf(EventKeys.SEND_PAGE to EventKeys.SEND_CANCEL_CLICK)
                )
                // If no state has arrived yet the reference is null, and the ?. calls skip the
                // cancel.
                fileSendActivity.fileTransStateRF.get().apply {
                    this?.fileHandShakeBean?.cancelTransfer()
                    LogUtil.d(
                        TAG,
                        "stateBean.fileHandShakeBean.cancelTransfer() = ${this?.fileHandShakeBean?.cancelFlag?.get()}"
                    )
                }
                fileSendActivity.vm.setUris(mutableListOf())
                // Only the client at index 0 is told to stop; when there is none, the page just
                // closes.
                val sendClient = FileTransManager.sendClients.getOrNull(0)
                if (sendClient != null) {
                    LogUtil.d("FileSendClient", "stopTran!")
                    // Stop packet: type 2, two zero ints, then an empty 64 KiB payload
                    val buffer = ByteBuffer.allocate(65548)
                    // Little-endian order applies to the three ints. The buffer is 12 header bytes
                    // plus 65536 payload bytes, 65548 in all.
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    buffer.apply {
                        putInt(2)
                        putInt(0)
                        putInt(0)
                        put(ByteArray(65536), 0, 65536)
                    }
                    // The queue is cleared first, so packets still waiting are dropped rather than
                    // sent ahead of the stop packet. The client is then removed from
                    // FileTransManager.
                    sendClient.packetQueue.apply {
                        clear()
                        put(buffer.array())
                    }
                    FileTransManager.removeSendClient(sendClient)
                    LogUtil.d("FileSendClient", "FileTransManager removeSendClient")
                }
                fileSendActivity.finish()
            } else {
                // First tap: arms confirmCancel, relabels the button, and expands it from its
                // current size to its parent's size, with the text going from 16 to 20. The help
                // view hidden just below is shown again once the animation has started.
                fileSendActivity.confirmCancel.set(true)
                fileSendActivity.binding.btStop.text =
                    fileSendActivity.resources.getString(R.string.cancel_the_transfer)
                fileSendActivity.binding.vHelpContrl.visibility = View.GONE
                val parent = fileSendActivity.binding.btStop.parent
                if (parent is View) {
                    fileSendActivity.startWidth = fileSendActivity.binding.btStop.width
                    fileSendActivity.startHeight = fileSendActivity.binding.btStop.height


                    val linearLayoutParams =
                        (fileSendActivity.binding.btStop.layoutParams as ConstraintLayout.LayoutParams)
                    linearLayoutParams.marginEnd =
                        fileSendActivity.resources.getDimensionPixelOffset(R.dimen.dp_0)
                    fileSendActivity.binding.btStop.layoutParams = linearLayoutParams
                    fileSendActivity.startAniMate(
                        fileSendActivity.startWidth,
                        fileSendActivity.startHeight,
                        parent.width,
                        parent.height,
                        16,
                        20
                    )
                    fileSendActivity.binding.vHelpContrl.visibility = View.VISIBLE
                }
            }
        }

        fun updateTextSize(
            fileSendActivity: FileSendActivity,
            animator: ValueAnimator
        ) {
            // TextView.setTextSize(float) reads this value as scaled pixels.
            val value = animator.animatedValue as Float
            fileSendActivity.binding.btStop.textSize = value
        }

        fun updateHeight(
            fileSendActivity: FileSendActivity,
            animator: ValueAnimator
        ) {
            val value = animator.animatedValue as Int
            // Layout params are reassigned rather than only mutated, so the view requests a new
            // layout on every animation frame.
            val layoutParams = fileSendActivity.binding.btStop.layoutParams
            layoutParams.height = value
            fileSendActivity.binding.btStop.layoutParams = layoutParams
        }

        fun updateWidth(
            fileSendActivity: FileSendActivity,
            animator: ValueAnimator
        ) {
            val value = animator.animatedValue as Int
            // Same per-frame reassignment as updateHeight, applied to the width.
            val layoutParams = fileSendActivity.binding.btStop.layoutParams
            layoutParams.width = value
            fileSendActivity.binding.btStop.layoutParams = layoutParams
        }

    }

}
