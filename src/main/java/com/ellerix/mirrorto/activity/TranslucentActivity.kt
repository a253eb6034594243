package com.ellerix.mirrorto.activity

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import com.ixdelin.scrcpy.util.SPUtil
import com.ellerix.mirrorto.R
import com.xuexiang.xfloatview.XFloatView
import app.common.AppHelpers
import app.suspension.FloatViewManager
import app.suspension.getInstance

class TranslucentActivity : Activity() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        setContentView(R.layout.activity_translucent)
    }

    override fun onDestroy() {
        // Both keyboard views are torn down and their references cleared, so FloatViewManager
        // keeps nothing from this screen.
        FloatViewManager.keyboardView?.clear()
        FloatViewManager.virtualKeyboardView?.clear()

        FloatViewManager.keyboardView = null
        FloatViewManager.virtualKeyboardView = null

        // Acts only when a first float view exists and its mIsShow flag is set. With no pending edits,
        // the ball and panel are reset and both switches saved. Otherwise they are just refreshed,
        // so they come back on return.
        if (FloatViewManager.floatViews.size > 0 && (FloatViewManager.floatViews[0] as XFloatView).mIsShow) {
            if (!FloatViewManager.hasPendingEdits()) {
                //如果当前没有任何改动
                //需要将悬浮球和悬浮面板都重置
                AppHelpers.getInstance().resetFloatViews()
                FloatViewManager.saveConfigSwitches(true, true)
            } else {
                /*
                * 只需要在当前页面销毁，但是在别的页面将其刷新一下
                * 那么当再次进入到该页面时，会重新添加悬浮触点
                * */
                FloatViewManager.refreshViews()
            }
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // These keys are consumed and never reach the default handling while this screen is
            // shown.
            KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_CALL, KeyEvent.KEYCODE_STAR, KeyEvent.KEYCODE_SYM, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // The default of 1 means views are torn down on every pause unless isDismissViews holds
        // another value.
        if (SPUtil.getInstance().getInt("isDismissViews", 1) == 1) {
            FloatViewManager.keyboardView?.clear()
            FloatViewManager.virtualKeyboardView?.clear()
            FloatViewManager.keyboardView = null
            FloatViewManager.virtualKeyboardView = null
            if (FloatViewManager.floatViews.size > 0 && (FloatViewManager.floatViews[0] as XFloatView).mIsShow) {
                /*
                 * 只需要在当前页面销毁，但是在别的页面将其刷新一下
                 * 那么当再次进入到该页面时，会重新添加悬浮触点
                 * */
                FloatViewManager.refreshViews()
            }
        }
        super.onPause()
    }
}
