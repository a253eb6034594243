/*
 * A transparent overlay window that XFloatView may not move or touch, and that receives
 * outside-touch events. Its window is a square twice the larger screen side, anchored top-centre
 * and never focusable. show attaches it once and then shifts it up by mStatusBarHeight.
 */
package com.ellerix.mirrorto.suspensionViews

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.ellerix.mirrorto.R
import com.xuexiang.xfloatview.XFloatView
import kotlin.math.max

class SuspensionTransparent(context: Context, mode: Int) : XFloatView(context, mode) {
    override fun canMoveOrTouch(): Boolean = false

    override fun getFloatViewLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        // On a 2400x1080 screen this gives 4800x4800, which covers the display in either
        // orientation.
        val size = max(
            context.resources.displayMetrics.heightPixels, context.resources.displayMetrics.widthPixels
        ) * 2
        layoutParams.width = size
        layoutParams.height = size
        // API 26 and later need TYPE_APPLICATION_OVERLAY for overlay windows. Older versions use
        // TYPE_SYSTEM_ERROR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
        }
        layoutParams.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        layoutParams.format = PixelFormat.RGBA_8888
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // FLAG_LAYOUT_NO_LIMITS lets the oversized window extend past the screen bounds on API
            // 26 and later.
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        } else {
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        return layoutParams
    }

    override fun show() {
        if (mFloatRootView != null && mWmParams != null) {
            if (!mIsShow) {
                mWindowManager.addView(mFloatRootView, mWmParams)
                mIsShow = true
            }
        }
        // This makes only the view focusable. The window keeps FLAG_NOT_FOCUSABLE.
        mFloatRootView.isFocusable = true
        mFloatRootView.isFocusableInTouchMode = true
        // After attaching, the window is shifted up by mStatusBarHeight.
        updateViewPosition(0, -mStatusBarHeight)
    }

    override fun getLayoutId(): Int = R.layout.suspension_transparent

    /**
     * Both methods are empty because size and placement come from getFloatViewLayoutParams and
     * from show.
     */
    override fun initFloatView() {}
    override fun initFloatViewPosition() {}
}
