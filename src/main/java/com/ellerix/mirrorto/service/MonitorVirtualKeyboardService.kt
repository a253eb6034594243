/*
 * Runs as a foreground service that shows the virtual keyboard overlay and its related floating
 * views, and rebuilds that keyboard when the screen rotates. onStartCommand checks the overlay
 * permission and stores the manager from AppHelpers in the shared floatManager. It then shows a
 * transparent overlay, registers the USB receiver once and shows a keyboard built for the current
 * orientation. onConfigurationChanged replaces a shown keyboard only when its horizontal flag no
 * longer matches the new orientation. removeAllViews is the single teardown path, and both a new
 * start command and onDestroy call it first.
 */
package com.ellerix.mirrorto.service

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.IBinder
import android.provider.Settings
import com.ixdelin.scrcpy.util.SPUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.receiver.UsbReceiver
import com.ellerix.mirrorto.suspensionViews.CrossDirectView
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import com.ellerix.mirrorto.suspensionViews.SuspensionTransparent
import com.ellerix.mirrorto.suspensionViews.SuspensionVirtualKeyboardView
import com.xuexiang.xfloatview.XFloatView
import app.common.AppHelpers
import app.suspension.FloatViewManager
import app.suspension.getInstance
import app.util3.CommonUtils

/**
 * 监控屏幕方向变化，管理虚拟键盘及相关悬浮窗的显示与移除。
 * 横竖屏切换时按需重建虚拟键盘，所有悬浮 View 在 removeAllViews() 中统一移除。
 */
class MonitorVirtualKeyboardService : Service() {

    /**
     * Set true only after the overlay permission check passes in onStartCommand; while false,
     * removeAllViews saves the config switches and skips all view removal.
     */
    var started: Boolean = false
    /**
     * Non-null only while registered, so onDestroy unregisters it at most once and repeated start
     * commands register it at most once.
     */
    private var usbReceiver: UsbReceiver? = null

    /**
     * Shared across instances; running goes true after the keyboard is shown and false at the end
     * of a non-skipped removeAllViews.
     */
    companion object {
        var running: Boolean = false
        var floatManager: FloatViewManager? = null
    }

    /**
     * 创建悬浮框
     */
    fun showVirtualKeyboard(horizontal: Boolean) {
        // The mode is read before the old view is cleared so the replacement keyboard can be put
        // back into the same mode after show(). Callers must ensure virtualKeyboardView is
        // non-null.
        var mode = SuspensionVirtualKeyboardView.currentMode
        floatManager!!.virtualKeyboardView!!.clear()
        floatManager!!.virtualKeyboardView = SuspensionVirtualKeyboardView(this, horizontal)
        floatManager!!.virtualKeyboardView!!.show()
        floatManager!!.virtualKeyboardView!!.setMode(mode)
    }

    /**
     * 移除所有view
     */
    fun removeAllViews() {
        val instance = FloatViewManager.instance
        var configUtil = AppHelpers.getInstance()
        // Runs before the started check, so the switches are saved even when no views were ever
        // created.
        FloatViewManager.saveConfigSwitches(true, false)
        if (!started)
            return
        // Single views are cleared and then nulled, so a later start builds a fresh keyboard
        // instead of reusing a cleared one.
        if (floatManager!!.virtualKeyboardView != null) {
            floatManager!!.virtualKeyboardView!!.clear()
            floatManager!!.virtualKeyboardView = null
        }
        if (floatManager!!.keyboardView != null) {
            floatManager!!.keyboardView!!.clear()
            floatManager!!.keyboardView = null
        }
        if (floatManager!!.transparentView != null) {
            floatManager!!.transparentView!!.clear()
            floatManager!!.transparentView = null
        }
        // List entries are cleared but stay in the lists; each entry must be of the cast type or
        // the cast throws.
        for (i in floatManager!!.crossViews.indices) {
            (floatManager!!.crossViews[i] as CrossDirectView)
                .clear()
        }
        for (i in floatManager!!.floatViews.indices) {
            (floatManager!!.floatViews[i] as XFloatView)
                .clear()
        }
        for (i in floatManager!!.extraAddViews.indices) {
            (floatManager!!.extraAddViews[i] as SuspensionAdd)
                .clear()
        }
        // running is reset only when teardown actually ran; the early return above leaves it
        // unchanged.
        running = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppHelpers.logInfo("onConfigurationChanged--${newConfig.orientation}")
        // Config changes that arrive before any start command, or after a start that failed the
        // permission check, are ignored.
        if (floatManager == null) return
        val currentOrientation = newConfig.orientation
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A keyboard that is missing or hidden is left as it is; only a visible one is
            // rebuilt.
            if (floatManager!!.virtualKeyboardView == null || !floatManager!!.virtualKeyboardView!!.mIsShow) {
                return
            }
            // For example, a keyboard built with horizontal=false and shown in portrait is rebuilt
            // with true after a turn to landscape; a keyboard that already matches is left alone.
            // Orientations other than landscape and portrait fall through both branches.
            if (!floatManager!!.virtualKeyboardView!!.horizontal) {
                showVirtualKeyboard(true)
            }
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (floatManager!!.virtualKeyboardView == null || !floatManager!!.virtualKeyboardView!!.mIsShow) {
                return
            }
            if (floatManager!!.virtualKeyboardView!!.horizontal) {
                showVirtualKeyboard(false)
            }
        }
    }

    override fun onDestroy() {
        removeAllViews()
        // The null check covers a service that was destroyed before a start command registered the
        // receiver.
        usbReceiver?.let { unregisterReceiver(it) }
        usbReceiver = null
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Foreground is entered first with id 1000, even for a null intent or a denied permission.
        this.startForeground(
            1000,
            CommonUtils.createForegroundNotification(this, R.string.app_name, R.string.main_service_desc))
        intent?.also {
            // A missing extra becomes an empty string and is stored as keyConfigJson below.
            val data = it.getStringExtra("MonitorVirtualKeyboardService") ?: ""
            // Clears the views left by a previous start command before new ones are created.
            removeAllViews()
            // Without overlay permission, started stays false, the teardown in onDestroy runs, and
            // the rest of this block is skipped.
            if (!Settings.canDrawOverlays(MyApplication.instance)) {
                started = false
                this.onDestroy()
                return@also
            }
            var suspensionHolder = FloatViewManager.instance
            // Assigned before started is set, because removeAllViews and onConfigurationChanged
            // dereference floatManager once the service counts as started.
            floatManager = AppHelpers.getInstance()
            started = true
            val spUtil = SPUtil.getInstance()
            // Resets the stored isDismissViews flag to 0 on each successful start.
            spUtil.putObject("isDismissViews", 0)

            val helpActivity = floatManager!!.helpActivity

            FloatViewManager.transparentView =  let {
                var view = SuspensionTransparent(this, 0)
                view.show()
                return@let view
            }

            val filter = IntentFilter()
            filter.addAction("android.hardware.usb.action.USB_STATE")
            // The keys go away when the cable is pulled or USB debugging is turned off.
            if (usbReceiver == null) {
                // The receiver is registered only on the first successful start of this instance.
                usbReceiver = UsbReceiver().also { receiver -> registerReceiver(receiver, filter) }
            }

            floatManager!!.keyConfigJson = data
            // An existing keyboard view is reused; only a missing one is built, and it is built
            // horizontal for landscape and vertical for portrait.
            if (floatManager!!.virtualKeyboardView == null) {
                val currentOrientation = this@MonitorVirtualKeyboardService.getResources().configuration.orientation
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    floatManager!!.virtualKeyboardView = SuspensionVirtualKeyboardView(this, true)
                } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    floatManager!!.virtualKeyboardView = SuspensionVirtualKeyboardView(this, false)
                }
            }
            floatManager!!.virtualKeyboardView!!.show()
            // Set only on the path that reaches show(); a null intent or a denied permission
            // leaves it unchanged.
            running = true
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

}
