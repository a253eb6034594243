/*
 * Shows a floating focus marker with a hint label and a close button. initFloatView reads the
 * navigation preference, sets up drag and position listeners from the display's full pixel size,
 * looks up the child views and sets the close button to remove the marker from two shared lists
 * before clearing it. setTouchable must run only after initFloatView, because it uses the lateinit
 * views.
 */
package com.ellerix.mirrorto.suspensionViews

import app.location.LocationObserver
import app.suspension.FloatViewManager
import app.suspension.FocusDragListener
import app.suspension.FocusSuspensionListener
import app.suspension.TouchListener
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdelin.scrcpy.util.SPUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.xuexiang.xfloatview.XFloatView

class SuspensionFocus(context: Context?) : XFloatView(context, 1) {
    var posX: Float = 0f
    var posY: Float = 0f
    var relativeX: Float = 0f
    var relativeY: Float = 0f
    var isFocusAllowed: Boolean = true
    private val focusSize: Int = 68
    /**
     * The property holds the Lazy wrapper, so callers reach the list through value, and the list
     * is created only on first access.
     */
    val locationObservers: Lazy<ArrayList<LocationObserver>> = lazy { ArrayList<LocationObserver>() }

    lateinit var mClFocus: ConstraintLayout

    //鼠标焦点标记
    lateinit var mViewFocus: View

    //鼠标焦点提示,通过isFocusAllowed改变显示状态
    lateinit var mIvFocus: ImageView
    lateinit var mtvFocus: TextView

    //关闭按钮
    lateinit var mIvClose: ImageView
    /**
     * Stays 0 until initFloatViewPosition copies currentStatusBarHeight, right after
     * updateStatusBarHeight refreshes it.
     */
    var statusBarHeight: Int = 0

    /**
     * Returns true in every state, whatever isFocusAllowed or setTouchable has set.
     */
    override fun canMoveOrTouch(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.suspension_focus
    }

    override fun initFloatView() {
        // A missing key reads as false, leaving isAllScreen unchanged.
        if (SPUtil.getInstance().getBoolean("hasNavigation", false)) isAllScreen = true
        // initFloatViewPosition() runs before the views are looked up and only uses display metrics and
        // currentStatusBarHeight.
        initFloatViewPosition()
        // The check below reads this value, so each new view starts with the allowed icon and its
        // hint label visible.
        isFocusAllowed = true
        mClFocus = findViewById(R.id.cl_focus)
        mtvFocus = findViewById(R.id.tv_focus)
        mIvFocus = findViewById(R.id.iv_focus)
        mIvClose = findViewById(R.id.iv_close)
        mViewFocus = findViewById(R.id.view_focus)
        centerWidth = mIvFocus.measuredWidth
        if (isFocusAllowed) {
            mIvFocus.setImageResource(R.mipmap.keyboard_focus)
            mtvFocus.visibility = View.VISIBLE
        } else {
            mIvFocus.setImageResource(R.mipmap.keyboard_focus_prohibit)
            mtvFocus.visibility = View.GONE
        }
        mClFocus.setFocusable(true)

        // The view is removed from both shared lists before clear(), so neither list still refers
        // to a dismissed marker.
        mIvClose.setOnClickListener {
            // This focus mark is unregistered from the palette's list, then dismissed.
            val list = SuspensionKeyboardView.focusViews
            list.remove(this)
            FloatViewManager.floatViews.remove(this)
            clear()
        }
    }

    override fun initFloatViewPosition() {
        updateStatusBarHeight()
        val dm3 : DisplayMetrics = DisplayMetrics()
        val windowManager3 : WindowManager = MyApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // getRealMetrics counts system bar areas too, so the width and height are the full display
        // size in pixels, for example 1080 by 2400.
        windowManager3.getDefaultDisplay().getRealMetrics(dm3)
        val currentSreenWidth = dm3.widthPixels
        val currentSreenHeight  = dm3.heightPixels
        statusBarHeight = currentStatusBarHeight
        positionCallback = FocusSuspensionListener(this, currentSreenHeight, currentSreenWidth)
        dragListener = FocusSuspensionListener(this, currentSreenWidth, currentSreenHeight)
    }


    //设置焦点框的触摸事件
    fun setTouchable(touchable : Boolean) {
        // When touchable, only the container gets FocusDragListener so it can be dragged, and the
        // three child views get TouchListener with true. Otherwise all four views, the container
        // included, get TouchListener with false, which replaces the drag listener.
        if (touchable) {
            mClFocus.setOnTouchListener(FocusDragListener(this, 2))
            mIvClose.setOnTouchListener(TouchListener(touchable, 16))
            mtvFocus.setOnTouchListener(TouchListener(touchable, 17))
            mViewFocus.setOnTouchListener(TouchListener(touchable, 18))
        } else {
            mClFocus.setOnTouchListener(TouchListener(touchable, 19))
            mIvClose.setOnTouchListener(TouchListener(touchable, 20))
            mtvFocus.setOnTouchListener(TouchListener(touchable, 21))
            mViewFocus.setOnTouchListener(TouchListener(touchable, 22))
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
