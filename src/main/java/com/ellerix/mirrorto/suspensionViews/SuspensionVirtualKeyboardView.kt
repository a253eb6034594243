/*
 * A floating toolbar view that, on setup, registers a receiver for close-system-dialogs
 * broadcasts, sets the isDismissViews flag, builds a keyboard float view, saves the switch state
 * and wires its icons to click and hover listeners keyed by small integer codes.
 * initFloatViewPosition centres it against the right edge in portrait or the top edge in
 * landscape. While dragging, onTouch keeps it on the edge chosen by the horizontal flag and clamps
 * it inside the screen. Touches outside it are first tested against the boxes of other floating
 * views held by FloatViewManager; with no hit, the manager is told and unplaced add views jump to
 * the finger. posX/posY track the centre, and the companion currentMode is shared with setMode.
 */
package com.ellerix.mirrorto.suspensionViews

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdelin.scrcpy.util.SPUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.receiver.InnerReceiver
import com.xuexiang.xfloatview.XFloatView
import app.dialog.SetupDialog
import drag.Edge
import kotlin.math.roundToInt
import app.suspension.DismissClickListener
import app.suspension.DispatchClickListener
import app.suspension.FloatViewManager
import app.suspension.HoverListener
import app.suspension.SuspensionClickListener

/**
 * horizontal is passed to XFloatView and is the only input getEdge uses, so it fixes whether drags
 * slide along the top edge (true) or the right edge (false).
 */
class SuspensionVirtualKeyboardView(
    context: Context,
    val horizontal: Boolean
) : XFloatView(context, horizontal) {
    /**
     * These lateinit views are bound only in initFloatView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivSelect: ImageView
    lateinit var mIvSwitch: ImageView
    lateinit var mIvKeyboard: ImageView
    lateinit var mIvSetup: ImageView
    lateinit var mIvSave: ImageView
    /**
     * Null until initFloatView assigns this.
     */
    var instance: SuspensionVirtualKeyboardView? = null
    /**
     * posX/posY are centre coordinates in screen pixels: seeded from centerX/centerY in
     * initFloatView, then replaced by initFloatViewPosition and by each edge drag in ACTION_MOVE.
     */
    var posX = 0f
    var posY = 0f
    /**
     * Chooses the on or off drawable for mIvSwitch and is the first value given to
     * FloatViewManager.saveConfigSwitches.
     */
    var switchOn = false

    override fun canMoveOrTouch(): Boolean {
        return true
    }

    lateinit var receiver: InnerReceiver
    /**
     * The receiver is only created and registered in initFloatView(), so clear() must run after
     * initFloatView(). Otherwise the lateinit receiver throws, and a second call makes unregisterReceiver throw
     * IllegalArgumentException.
     */
    override fun clear() {
        super.clear()
        context.unregisterReceiver(receiver)
    }

    override fun getLayoutId(): Int {
        return R.layout.suspension_virtual_keyboard
    }

    /**
     * Setup runs in this order: receiver registration, the flag write, the keyboard view, the
     * switch save, view lookups, position seeding, showing the float views, mode 2, then
     * listeners. The integer handed to each listener picks its action inside that listener: codes
     * 0 to 4 for SuspensionClickListener and 0 to 3 for HoverListener.
     */
    override fun initFloatView() {
        receiver = InnerReceiver()
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        context.registerReceiver(receiver, filter)
        // One SetupDialog is created per setup call and handed to the DispatchClickListener on
        // mIvSetup.
        val setupDialog = SetupDialog(context)
        SPUtil.getInstance().putObject("isDismissViews", 1)
        SuspensionKeyboardView(context, false)
        switchOn = true
        // switchOn is set just before this call so the saved value and the drawable chosen below
        // agree.
        FloatViewManager.saveConfigSwitches(switchOn, false)
        instance = this
        val llVirtualKeyboard: ConstraintLayout = findViewById(R.id.cl_virtual_keyboard)
        ivSelect = findViewById(R.id.iv_select)
        mIvSwitch = findViewById(R.id.iv_switch)
        mIvKeyboard = findViewById(R.id.iv_keyboard)
        mIvSetup = findViewById(R.id.iv_setup)
        mIvSave = findViewById(R.id.iv_save)
        // centerX/centerY come from XFloatView.
        posX = centerX.toFloat()
        posY = centerY.toFloat()
        FloatViewManager.showFloatViews(context)
        if (switchOn) {
            mIvSwitch.setBackgroundResource(R.drawable.selector_switch_on)
        } else {
            mIvSwitch.setBackgroundResource(R.drawable.selector_switch_off)
        }
        // Mode 2 shows cl_virtual_keyboard and hides the put layout, which is the state
        // ACTION_MOVE requires before it moves anything.
        setMode(2)
        currentMode = 2
        val focus: View = findViewById(R.id.view_focus)
        focus.setOnClickListener(
            DismissClickListener(1)
        )
        val putFocus: ConstraintLayout = findViewById(R.id.cl_virtual_keyboard_put)
        // The put layout is visible only in mode 3 and answers with click code 1.
        putFocus.setOnClickListener(SuspensionClickListener(
            this,
            1
        ))
        ivSelect.setOnClickListener(SuspensionClickListener(
            this,
            2
        ))
        mIvSwitch.setOnClickListener(SuspensionClickListener(
            this,
            3
        ))
        mIvSwitch.setOnHoverListener(HoverListener(this,
            1
        ))
        mIvSetup.setOnClickListener(DispatchClickListener(2,
            this, setupDialog
        ))
        mIvSetup.setOnHoverListener(HoverListener(this,
            2
        ))
        mIvKeyboard.setOnClickListener(SuspensionClickListener(
            this,
            4
        ))
        mIvKeyboard.setOnHoverListener(HoverListener(this,
            3
        ))
        mIvSave.setOnClickListener(SuspensionClickListener(
            this,
            0
        ))
        mIvSave.setOnHoverListener(HoverListener(this,
            0
        ))
    }

    /**
     * The portrait position hugs the right edge and the landscape position hugs the top. posX/posY
     * keep the centre, not the value passed to placeCenter.
     */
    override fun initFloatViewPosition() {
        // getRealMetrics fills in the full display size in pixels, including areas taken by system
        // bars.
        val metrics = DisplayMetrics()
        (MyApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
            metrics
        )
        val w = metrics.widthPixels
        val h = metrics.heightPixels
        // Measured sizes are 0 until the root view has been measured, which would put the centre
        // exactly on the edge.
        val intervalHeight = mFloatRootView.measuredHeight
        val intervalWidth = mFloatRootView.measuredWidth
        val configuration: Configuration = context.resources.configuration
        val orientation = configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Integer division truncates. With w = 1080 and width 201, x = 1080 - 100 = 980. With
            // h = 2400, y = 1200 - mStatusBarHeight.
            val x = w - intervalWidth / 2
            // y is a Double here, so it is rounded for placeCenter but stored unrounded in posY.
            val y = h * 0.5 - mStatusBarHeight
            placeCenter(x, y.roundToInt(), intervalWidth, intervalHeight)
            posX = x.toFloat()
            posY = y.toFloat()
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val x = w * 0.5
            val y = intervalHeight / 2
            // placeCenter receives x - y, but posX keeps x. With w = 2400 and height 160, y = 80,
            // placeCenter gets 1120 and posX is 1200.
            placeCenter((x - y).roundToInt(), y, intervalWidth, intervalHeight)
            posX = x.toFloat()
            posY = y.toFloat()
        }
    }

    /**
     * Every path returns true, so each event reaching this listener is consumed.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // location is XFloatView's drag state; the raw down point is stored before the
                // listener sees the drag start.
                val locationData = location
                locationData.downX = event.rawX
                locationData.downY = event.rawY
                if (dragListener != null) {
                    dragListener!!.onDragStart(location)
                }
            }
            MotionEvent.ACTION_UP -> {
                // The click result is not used further
                val isClick = location != null && Math.abs(location.downX - event.rawX) < 10 &&
                        Math.abs(location.downY - (event.rawY - mStatusBarHeight)) < 10
                if (dragListener != null) {
                    dragListener!!.onDragEnd(location)
                }
            }
            // Moves are handled only while cl_virtual_keyboard is visible, that is in mode 2; in
            // modes 1 and 3 drags do nothing.
            MotionEvent.ACTION_MOVE -> if (findViewById<ConstraintLayout>(R.id.cl_virtual_keyboard).visibility == View.VISIBLE) {
                val metrics = DisplayMetrics()
                (MyApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
                    metrics
                )
                val w = metrics.widthPixels
                val h = metrics.heightPixels
                // getEdge may be called twice per move, but both calls return the same edge
                // because it depends only on horizontal.
                if (getEdge(event) === Edge.RIGHT) {
                    val downY = event.rawY
                    var newY: Float = downY
                    // Keeps the whole view on screen. With height 160 (half 80) and h = 2400, a
                    // finger at y = 50 gives newY = 80 and at y = 2350 gives newY = 2320.
                    if (downY - mFloatRootView.measuredHeight / 2 <= 0) {
                        newY = (mFloatRootView.measuredHeight / 2).toFloat()
                    } else if (downY + mFloatRootView.measuredHeight / 2 >= h) {
                        newY = (h - mFloatRootView.measuredHeight / 2).toFloat()
                    }
                    // x stays pinned to the same right-edge centre that initFloatViewPosition uses
                    // in portrait.
                    posX = (w - mFloatRootView.measuredWidth / 2).toFloat()
                    posY = newY
                    val locationData = location
                    // Only y is written to location on this edge; x keeps whatever value it held
                    // before.
                    locationData.y = newY
                    if (dragListener != null) {
                        dragListener!!.onDragMove(locationData)
                    } else {
                        // Without a drag listener, the view is moved directly to the clamped
                        // centre.
                        moveCenterTo(
                            w - mFloatRootView.measuredWidth / 2, newY.roundToInt()
                        )
                    }
                } else if (getEdge(event) === Edge.TOP) {
                    val downX = event.rawX
                    var newX: Float = downX
                    // With width 201 (half 100) and w = 1080, a finger at x = 30 gives newX = 100
                    // and at x = 1000 gives newX = 980.
                    if (downX - mFloatRootView.measuredWidth / 2 <= 0) {
                        newX = (mFloatRootView.measuredWidth / 2).toFloat()
                    } else if (downX + mFloatRootView.measuredWidth / 2 >= w) {
                        newX = (w - mFloatRootView.measuredWidth / 2).toFloat()
                    }
                    posX = newX
                    // y stays pinned to half the view height, matching the landscape starting y.
                    posY = (mFloatRootView.measuredHeight / 2).toFloat()
                    val locationData = location
                    locationData.x = newX
                    if (dragListener != null) {
                        dragListener!!.onDragMove(locationData)
                    } else {
                        moveCenterTo(
                            newX.roundToInt(), mFloatRootView.measuredHeight / 2
                        )
                    }
                } else {
                    // Off the two edges, only the listener moves the view. When dragListener is null nothing
                    // is repositioned.
                    val locationData = location
                    locationData.x = event.rawX
                    // This branch stores y minus mStatusBarHeight, while the edge branches store
                    // raw values.
                    locationData.y = event.rawY - mStatusBarHeight
                    if (dragListener != null) {
                        dragListener!!.onDragMove(location)
                    }
                }
            }
            // Raw coordinates are checked against the real display size. Negative or out-of-range
            // values skip all the work below.
            MotionEvent.ACTION_OUTSIDE -> {
                val metrics = DisplayMetrics()
                (MyApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(
                    metrics
                )
                val w = metrics.widthPixels
                val h = metrics.heightPixels
                if (event.rawX >= 0f && event.rawY >= 0f && event.rawX <= w && event.rawY <= h) {
                    // A touch on one of the other floating views is consumed here
                    val size = FloatViewManager.floatViews.size
                    // Matching uses exact class equality, so a subclass of any of the four types
                    // is never matched.
                    for (i in 0 until size) {
                        val floatViews = FloatViewManager.floatViews
                        val viewClass = floatViews[i].javaClass
                        if (viewClass == SuspensionDirect::class.java) {
                            val direct = floatViews[i] as SuspensionDirect
                            val centerX = direct.posX
                            val centerY = direct.posY
                            // Integer halves: with posX = 500 and width 121, half is 60 and the
                            // box spans x 440 to 560 inclusive.
                            val halfWidth = direct.mFloatRootView.width / 2
                            val halfHeight = direct.mFloatRootView.height / 2
                            // The hit box is centred on posX/posY and spans half of
                            // mFloatRootView.width/height each way, bounds inclusive. A hit on any of the four view types
                            // returns before the manager is told about the outside touch.
                            if (event.rawX >= centerX - halfWidth && event.rawX <= centerX + halfWidth) {
                                if (event.rawY >= centerY - halfHeight && event.rawY <= centerY + halfHeight) {
                                    return true
                                }
                            }
                        } else if (viewClass == SuspensionAdd::class.java) {
                            val add = floatViews[i] as SuspensionAdd
                            val centerX = add.posX
                            val centerY = add.posY
                            val halfWidth = add.mFloatRootView.width / 2
                            val halfHeight = add.mFloatRootView.height / 2
                            if (event.rawX >= centerX - halfWidth && event.rawX <= centerX + halfWidth) {
                                if (event.rawY >= centerY - halfHeight && event.rawY <= centerY + halfHeight) {
                                    return true
                                }
                            }
                        } else if (viewClass == SuspensionFocus::class.java) {
                            val focus = floatViews[i] as SuspensionFocus
                            val centerX = focus.posX
                            val centerY = focus.posY
                            val halfWidth = focus.mFloatRootView.width / 2
                            val halfHeight = focus.mFloatRootView.height / 2
                            if (event.rawX >= centerX - halfWidth && event.rawX <= centerX + halfWidth) {
                                if (event.rawY >= centerY - halfHeight && event.rawY <= centerY + halfHeight) {
                                    return true
                                }
                            }
                        } else if (viewClass == SuspensionFire::class.java) {
                            val fire = floatViews[i] as SuspensionFire
                            val centerX = fire.posX
                            val centerY = fire.posY
                            val halfWidth = fire.mFloatRootView.width / 2
                            val halfHeight = fire.mFloatRootView.height / 2
                            if (event.rawX >= centerX - halfWidth && event.rawX <= centerX + halfWidth) {
                                if (event.rawY >= centerY - halfHeight && event.rawY <= centerY + halfHeight) {
                                    return true
                                }
                            }
                        }
                    }
                    // Reached only when no listed view contains the touch. The manager is
                    // notified, then the add views are refreshed before their count is read.
                    FloatViewManager.onOutsideTouch()
                    FloatViewManager.refreshAddViews()
                    val addCount = FloatViewManager.addViews.size
                    for (i in 0 until addCount) {
                        if (event.rawX >= 0f && event.rawY >= 0f) {
                            val addViews = FloatViewManager.addViews
                            if (!addViews[i].isPlaced) {
                                // The view's top-left is placed 0.45 of its measured width up and
                                // left of the finger, using the width for both axes. With width
                                // 100 and a touch at (500, 800), moveTo gets (455, 755).
                                addViews[i].moveTo(
                                    (event.rawX - addViews[i].mFloatRootView.measuredWidth * 0.45).roundToInt(),
                                    (event.rawY - addViews[i].mFloatRootView.measuredWidth * 0.45).roundToInt()
                                )
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * The event must not be null, because the !! below throws NullPointerException. dy is a fifth
     * of the screen height and dx is the full width.
     */
    fun getEdge(event: MotionEvent?): Edge {
        val metrics2 = context.resources.displayMetrics
        val dy = metrics2.heightPixels / 5
        val dx = context.resources.displayMetrics.widthPixels
        // The touch bands do not change the result; the edge follows the constructor flag
        if (event!!.rawY < dy || event.rawY > dy * 4) {
        } else if (event.rawX < dx / 2) {
        }
        return if (horizontal) Edge.TOP else Edge.RIGHT
    }

    /**
     * Values other than 1, 2 or 3 still update currentMode but leave both layouts' visibility as
     * it was. Each call looks both layouts up again instead of using stored references.
     */
    fun setMode(i: Int) {
        currentMode = i
        val llVirtualKeyboard: View = findViewById(R.id.cl_virtual_keyboard)
        val llVirtualKeyboardPut: View = findViewById(R.id.cl_virtual_keyboard_put)
        when (i) {
            1 -> {
                llVirtualKeyboard.visibility = View.GONE
                llVirtualKeyboardPut.visibility = View.GONE
            }
            2 -> {
                llVirtualKeyboard.visibility = View.VISIBLE
                llVirtualKeyboardPut.visibility = View.GONE
            }
            3 -> {
                llVirtualKeyboard.visibility = View.GONE
                llVirtualKeyboardPut.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * currentMode lives in the companion, so it is shared by every instance and starts at 2
         * before any setMode call.
         */
        var currentMode = 2
    }
}
