/*
 * A floating palette of control icons whose own drags stay on one screen edge: the top edge when
 * isTopEdge is true, otherwise the right edge. initFloatView binds each icon to touch and click
 * listeners, and gives those listeners shared Ref cells, dialog owners and a CrossDirectView.
 * initFloatViewPosition places the panel by orientation. onTouch moves the panel along its edge,
 * and handles touches outside its window by creating a new SuspensionAdd at the touch point or
 * moving a pending one there. clampToScreen keeps those controls on screen, and the companion
 * object holds the latest instance and lists of float views for other classes.
 */
package com.ellerix.mirrorto.suspensionViews

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.xuexiang.xfloatview.XFloatView
import app.common.AppHelpers
import app.dialog.DialogOwner
import drag.Edge
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import app.suspension.DismissClickListener
import app.suspension.DispatchClickListener
import app.suspension.FloatTouchListener
import app.suspension.FloatViewManager
import app.suspension.getInstance
import app.suspension.KeyboardClickListener
import app.suspension.LocationCallbacks
import app.suspension.SuspensionClickListener2

/**
 * isTopEdge goes to XFloatView and also decides the edge that getEdge reports.
 */
class SuspensionKeyboardView(context: Context, private val isTopEdge: Boolean) : XFloatView(context, isTopEdge) {
    private var keyboardView: View? = null
    lateinit var mViewSelect: View
    lateinit var mIvDirect: ImageView
    lateinit var mIvAdd: ImageView
    lateinit var mIvFocus: ImageView
    lateinit var mIvFire: ImageView
    lateinit var mIvReset: ImageView
    lateinit var mIvDelete: ImageView
    lateinit var mIvHelp: ImageView
    /**
     * Centre of the panel in raw screen pixels, set by initFloatViewPosition and by every edge
     * drag, even when a dragListener does the actual moving.
     */
    var posX = 0f
    var posY = 0f
    private var touchListener: View.OnTouchListener? = null

    /** The toolbar that opened this palette, and the x it docks to, for the accept button. */
    class OnAccept(val floatView: XFloatView, val keyboardView: SuspensionKeyboardView, val anchorX: Int)
    lateinit var mOnAccept: OnAccept
    /**
     * Returns true for every action, so the panel consumes everything it receives, ACTION_OUTSIDE
     * included. location carries drag state from ACTION_DOWN through ACTION_MOVE to ACTION_UP.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                location.downX = event.rawX
                // downY has mStatusBarHeight subtracted; ACTION_UP subtracts it too, so the tap test compares
                // like with like.
                location.downY = event.rawY - mStatusBarHeight
                if (dragListener != null) {
                    dragListener.onDragStart(location)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // getRealMetrics reports the full physical display, system bar areas included, so
                // clamping uses the whole screen.
                val metrics2 = DisplayMetrics()
                val windowManager2 = MyApplication.getInstance()
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager2.defaultDisplay.getRealMetrics(metrics2)
                val screenWidth2 = metrics2.widthPixels
                val screenHeight2 = metrics2.heightPixels
                // The centre's y is clamped to [h/2, screenHeight - h/2], where h is the measured
                // height (integer halved). With h 300 on a 2400-high screen, y 100 becomes 150 and
                // y 2350 becomes 2250. posX is pinned so the panel stays against the right edge.
                if (getEdge(event) == Edge.RIGHT) {
                    var y = event.rawY
                    y = if (y - mFloatRootView.measuredHeight / 2 <= 0) (mFloatRootView.measuredHeight / 2).toFloat() else if (mFloatRootView.measuredHeight / 2 + y >= screenHeight2) (screenHeight2 - mFloatRootView.measuredHeight / 2).toFloat() else y
                    posX = (screenWidth2 - mFloatRootView.measuredWidth / 2).toFloat()
                    posY = y
                    location.y = y
                    // With a dragListener only location.y is updated and the listener moves the
                    // view; moveCenterTo is used only without one.
                    if (dragListener != null) {
                        dragListener.onDragMove(location)
                    } else {
                        moveCenterTo(screenWidth2 - mFloatRootView.measuredWidth / 2, y.roundToInt())
                    }
                } else if (getEdge(event) == Edge.TOP) {
                    // This mirrors the right-edge case: x is clamped to [w/2, screenWidth - w/2]
                    // and y is pinned at h/2, so the panel stays against the top.
                    var x = event.rawX
                    x = if (x - mFloatRootView.measuredWidth / 2 <= 0) (mFloatRootView.measuredWidth / 2).toFloat() else if (mFloatRootView.measuredWidth / 2 + x >= screenWidth2) (screenWidth2 - mFloatRootView.measuredWidth / 2).toFloat() else x
                    posX = x
                    posY = (mFloatRootView.measuredHeight / 2).toFloat()
                    location.x = x
                    if (dragListener != null) {
                        dragListener.onDragMove(location)
                    } else {
                        moveCenterTo(x.roundToInt(), mFloatRootView.measuredHeight / 2)
                    }
                } else {
                    location.x = event.rawX
                    location.y = event.rawY - mStatusBarHeight
                    if (dragListener != null) {
                        dragListener.onDragMove(location)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if ((location.downX - event.rawX).absoluteValue < 10 && (location.downY - (event.rawY - mStatusBarHeight)).absoluteValue < 10) {
                    // 属于点击移动距离微小的误差
                }
                // ACTION_UP does not update location, so onDragEnd gets the coordinates from the
                // last move or down.
                if (dragListener != null) {
                    dragListener.onDragEnd(location)
                }
            }
            // Outside touches use rawX/rawY as they are, without the mStatusBarHeight subtraction
            // applied on ACTION_DOWN.
            MotionEvent.ACTION_OUTSIDE -> {
                val metrics = DisplayMetrics()
                val windowManager = MyApplication.getInstance()
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getRealMetrics(metrics)
                val screenWidth = metrics.widthPixels
                val screenHeight = metrics.heightPixels
                // Set when the touch hits a placed control or an add control is still unplaced
                var overFloatView = false
                // A touch off the screen skips both the hit test and the creation of a new
                // control.
                if (event.rawX >= 0 && event.rawY >= 0 && event.rawX <= screenWidth && event.rawY <= screenHeight
                ) {
                    val size = FloatViewManager.floatViews.size
                    // 活动区域移动控件悬浮按钮
                    for (i in 0 until size) {
                        // Classes are compared exactly, so subclasses of these controls are not
                        // hit-tested. Each hit box spans half the root view's width and height
                        // around the control's stored centre: posX/posY for direct and focus,
                        // downX/downY for add, startX/startY for fire. For example, a 200x100
                        // control centred at (500, 800) is hit for x 400..600 and y 750..850.
                        if (FloatViewManager.floatViews[i].javaClass == SuspensionDirect::class.java) {
                            val direct = FloatViewManager.floatViews[i] as SuspensionDirect
                            val mouseRange = direct.mFloatRootView.width / 2
                            val directRange = direct.mFloatRootView.height / 2
                            if (event.rawX >= direct.posX - mouseRange && event.rawX <= direct.posX + mouseRange
                                && event.rawY >= direct.posY - directRange && event.rawY <= direct.posY + directRange
                            ) {
                                overFloatView = true
                                break
                            }
                        } else if (FloatViewManager.floatViews[i].javaClass == SuspensionAdd::class.java) {
                            val add = FloatViewManager.floatViews[i] as SuspensionAdd
                            val focusRange = add.mFloatRootView.width / 2
                            val addRange = add.mFloatRootView.height / 2
                            if (event.rawX >= add.downX - focusRange && event.rawX <= add.downX + focusRange
                                && event.rawY >= add.downY - addRange && event.rawY <= add.downY + addRange
                            ) {
                                overFloatView = true
                                break
                            }
                            if (!add.invalid) {
                                overFloatView = true
                                break
                            }
                        } else if (FloatViewManager.floatViews[i].javaClass == SuspensionFocus::class.java) {
                            val focus = FloatViewManager.floatViews[i] as SuspensionFocus
                            val mouseRange = focus.mFloatRootView.width / 2
                            val directRange = focus.mFloatRootView.height / 2
                            if (event.rawX >= focus.posX - mouseRange && event.rawX <= focus.posX + mouseRange
                                && event.rawY >= focus.posY - directRange && event.rawY <= focus.posY + directRange
                            ) {
                                overFloatView = true
                                break
                            }
                        } else if (FloatViewManager.floatViews[i].javaClass == SuspensionFire::class.java) {
                            val fire = FloatViewManager.floatViews[i] as SuspensionFire
                            val focusRange = fire.mFloatRootView.width / 2
                            val addRange = fire.mFloatRootView.height / 2
                            if (event.rawX >= fire.startX - focusRange && event.rawX <= fire.startX + focusRange
                                && event.rawY >= fire.startY - addRange && event.rawY <= fire.startY + addRange
                            ) {
                                overFloatView = true
                                break
                            }
                        }
                    }
                    // The touch landed on empty screen. A new add control is made only when
                    // hasUnmetValidConditionsToDisplayAddFloatViews returns false, and the event
                    // ends here either way.
                    if (!overFloatView) {
                        if (!FloatViewManager.hasUnmetValidConditionsToDisplayAddFloatViews(AppHelpers.getInstance())) {
                            FloatViewManager.persistConfig(AppHelpers.getInstance(), false, 2)
                            // The new control is registered and shown before moveCenterTo, so it
                            // is attached to the window manager when it is placed at the clamped
                            // touch point.
                            val suspensionAdd = SuspensionAdd(this.context)
                            FloatViewManager.addFloatView(suspensionAdd)
                            suspensionAdd.setMoveListener(LocationCallbacks(this))
                            // This is the companion addViews list, not the
                            // FloatViewManager.addViews list that the loop below reads.
                            addViews.add(suspensionAdd)
                            suspensionAdd.show()
                            val clamped = clampToScreen(suspensionAdd, event.rawX, event.rawY)
                            suspensionAdd.moveCenterTo(clamped[0].roundToInt(), clamped[1].roundToInt())
                        }
                        return true
                    }
                }
                // This is reached when the touch hit a control, when an add control was still
                // pending, or when the touch was off screen. In the off-screen case the bounds
                // check inside the loop moves nothing.
                val metrics3 = DisplayMetrics()
                val windowManager3 = MyApplication.getInstance()
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager3.defaultDisplay.getRealMetrics(metrics3)
                val screenWidth3 = metrics3.widthPixels
                val screenHeight3 = metrics3.heightPixels
                // The list is sorted first, so which add control moves depends on the order
                // sortViewsByType leaves.
                FloatViewManager.sortViewsByType()
                val size3 = FloatViewManager.addViews.size
                for (i in 0 until size3) {
                    if (event.rawX >= 0 && event.rawY >= 0 && event.rawX <= screenWidth3 && event.rawY <= screenHeight3) {
                        // Each entry is cast to SuspensionAdd, so an entry of another type throws
                        // ClassCastException. The first entry whose invalid is false is moved to
                        // the clamped touch point, and the event ends.
                        if (!(FloatViewManager.addViews[i] as SuspensionAdd).invalid) {
                            val clamped = clampToScreen(FloatViewManager.addViews[i] as XFloatView, event.rawX, event.rawY)
                            (FloatViewManager.addViews[i] as XFloatView).moveCenterTo(
                                clamped[0].roundToInt(),
                                clamped[1].roundToInt()
                            )
                            return true
                        }
                    }
                }
            }
            else -> {}
        }
        return true
    }

    /**
     * The event must be non-null, because the !! throws otherwise. The result is Edge.TOP when
     * isTopEdge is true and Edge.RIGHT otherwise, whichever band of the screen the touch is in.
     */
    fun getEdge(event: MotionEvent?): Edge? {
        val padding = context.resources.displayMetrics.heightPixels / 5
        val screenWidth = context.resources.displayMetrics.widthPixels
        if (event!!.rawY < padding || event.rawY > padding * 4) {
            return if (isTopEdge) Edge.TOP else Edge.RIGHT
        } else if (event.rawX < screenWidth / 2) {
            // Left half: snaps to the same edge as the rest of the screen
        } else {
            // Right half: snaps to the same edge as the rest of the screen
        }
        return if (isTopEdge) Edge.TOP else Edge.RIGHT
    }
    /**
     * Returns [x, y] for the control's centre, kept on screen. Horizontal limits allow for the
     * control's icon width as well as its root view width.
     */
    fun clampToScreen(xView: XFloatView, posX: Float, posY: Float): FloatArray {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        val result = FloatArray(2)
        // Classes other than the four listed keep imageWidth 0, so only the root view's size
        // limits them.
        var imageWidth = 0
        if (xView.javaClass == SuspensionDirect::class.java) {
            // The !! throws if a matching class's layout lacks this ImageView.
            imageWidth = (xView.findViewById<View>(R.id.iv_direct) as ImageView?)!!.measuredWidth
        } else if (xView.javaClass == SuspensionAdd::class.java) {
            imageWidth = (xView.findViewById<View>(R.id.iv_add) as ImageView?)!!.measuredWidth
        } else if (xView.javaClass == SuspensionFocus::class.java) {
            imageWidth = (xView.findViewById<View>(R.id.iv_focus) as ImageView?)!!.measuredWidth
        } else if (xView.javaClass == SuspensionFire::class.java) {
            imageWidth = (xView.findViewById<View>(R.id.iv_fire) as ImageView?)!!.measuredWidth
        }

        result[0] = posX
        result[1] = posY

        // Portrait x limits are [imageWidth/2, screenWidth - (rootW - imageWidth/2)]. With icon
        // 100, root 300 and screen 1080, x 20 becomes 50 and x 900 becomes 830.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (posX - imageWidth / 2 < 0) {
                result[0] = (imageWidth / 2).toFloat()
            } else if (posX + (xView.mFloatRootView.measuredWidth - imageWidth / 2) > screenWidth) {
                result[0] = (screenWidth - (xView.mFloatRootView.measuredWidth - imageWidth / 2)).toFloat()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (posY - xView.mFloatRootView.measuredHeight / 2 < 0) {
                    result[1] = (xView.mFloatRootView.measuredHeight / 2).toFloat()
                } else if (posY + xView.mFloatRootView.measuredHeight / 2 > screenHeight) {
                    result[1] = (screenHeight - xView.mFloatRootView.measuredHeight / 2).toFloat()
                }
            } else {
                // Below API 26 the bottom limit is moved down by mStatusBarHeight. With screen
                // height 2400, root height 200 and a status bar of 60, the maximum y is 2360
                // instead of 2300.
                if (posY - xView.mFloatRootView.measuredHeight / 2 < 0) {
                    result[1] = (xView.mFloatRootView.measuredHeight / 2).toFloat()
                } else if (posY + xView.mFloatRootView.measuredHeight / 2 - mStatusBarHeight > screenHeight) {
                    result[1] = ((screenHeight - xView.mFloatRootView.measuredHeight / 2) + mStatusBarHeight).toFloat()
                }
            }
        } else if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The landscape right limit is screenWidth - rootW/2 - (rootW - imageWidth)/2. With
            // root 300, icon 100 and width 2400, x is capped at 2150.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (posX - (imageWidth / 2).toFloat() <= 0) {
                    result[0] = (imageWidth / 2).toFloat()
                } else if (posX + xView.mFloatRootView.measuredWidth / 2 + (xView.mFloatRootView.measuredWidth - imageWidth) / 2 > screenWidth) {
                    result[0] = (screenWidth - xView.mFloatRootView.measuredWidth / 2 - (xView.mFloatRootView.measuredWidth - imageWidth) / 2).toFloat()
                }
            } else {
                // Below API 26 the right limit is moved out by mStatusBarHeight, as the portrait
                // bottom limit is.
                if (posX - (imageWidth / 2).toFloat() <= 0) {
                    result[0] = (imageWidth / 2).toFloat()
                } else if (posX + xView.mFloatRootView.measuredWidth / 2 + (xView.mFloatRootView.measuredWidth - imageWidth) / 2 - mStatusBarHeight > screenWidth) {
                    result[0] = (screenWidth - xView.mFloatRootView.measuredWidth / 2 - (xView.mFloatRootView.measuredWidth - imageWidth) / 2 + mStatusBarHeight).toFloat()
                }
            }

            if (posY - xView.mFloatRootView.measuredHeight / 2 < 0) {
                result[1] = (xView.mFloatRootView.measuredHeight / 2).toFloat()
            } else if (posY + xView.mFloatRootView.measuredHeight / 2 > screenHeight) {
                result[1] = (screenHeight - xView.mFloatRootView.measuredHeight / 2).toFloat()
            }
        }
        // Any orientation other than portrait or landscape returns posX and posY unchanged.
        return result
    }

    override fun canMoveOrTouch(): Boolean = true

    override fun getLayoutId(): Int = R.layout.suspension_keyboard

    /**
     * instance is set first, so SuspensionKeyboardView.instance refers to this view from here on.
     * Every call also appends a new CrossDirectView to FloatViewManager.crossViews.
     */
    override fun initFloatView() {
        instance = this
        // isKeyDialogShow is shared by the reset and delete buttons, and isHelpDialogShow is used
        // only by the help button.
        val isKeyDialogShow = DialogOwner(context, 1)
        val isHelpDialogShow = DialogOwner(context, 0)
        keyboardView = findViewById(R.id.view_keyboard)
        mViewSelect = findViewById(R.id.view_select)
        val selectIcon: ImageView? = findViewById(R.id.iv_select)
        mIvDirect = findViewById(R.id.iv_direct)
        mIvAdd = findViewById(R.id.iv_add)
        mIvFocus = findViewById(R.id.iv_focus)
        mIvFire = findViewById(R.id.iv_fire)
        mIvReset = findViewById(R.id.iv_reset)
        mIvDelete = findViewById(R.id.iv_delete)
        mIvHelp = findViewById(R.id.iv_help)
        // The panel starts at the base view's centre until initFloatViewPosition overwrites it,
        // and keeps that centre in any orientation other than portrait or landscape.
        posX = centerX
        posY = centerY
        val metrics = DisplayMetrics()
        val windowManager = MyApplication.getInstance()
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(metrics)
        findViewById<View>(R.id.view_focus).setOnClickListener(DismissClickListener(0))
        mViewSelect.setOnClickListener(SuspensionClickListener2(this, 2))
        val directView = CrossDirectView(context)
        FloatViewManager.crossViews.add(directView)
        // Each icon gets its own fresh Ref cells, passed into its FloatTouchListener so state can
        // persist across that icon's touch events.
        val directTouchListener = Ref.BooleanRef()
        val directFloatEntity = Ref.ObjectRef<XFloatView?>()
        mIvDirect.setOnTouchListener(
            FloatTouchListener(
                directTouchListener, this, directFloatEntity, directView
            )
        )
        mIvDirect.setOnClickListener(
            DispatchClickListener(
                1,
                this,
                directView
            )
        )
        // For add, the cell preset to true is the second argument to FloatTouchListener. For focus
        // and fire it is the first.
        val addTouchListener = Ref.BooleanRef()
        val addFloatEntity = Ref.ObjectRef<XFloatView?>()
        val addOtherListener = Ref.BooleanRef()
        addOtherListener.element = true
        mIvAdd.setOnTouchListener(
            FloatTouchListener(
                addTouchListener, addOtherListener, this, addFloatEntity, 1
            )
        )
        mIvAdd.setOnClickListener(SuspensionClickListener2(this, 3))
        val focusTouchListener = Ref.BooleanRef()
        val focusFloatEntity = Ref.ObjectRef<XFloatView?>()
        val focusOtherListener = Ref.BooleanRef()
        focusOtherListener.element = true
        mIvFocus.setOnTouchListener(
            FloatTouchListener(
                focusOtherListener, focusTouchListener, this, focusFloatEntity, 2
            )
        )
        mIvFocus.setOnClickListener(SuspensionClickListener2(this, 0))
        val fireTouchListener = Ref.BooleanRef()
        val fireFloatEntity = Ref.ObjectRef<XFloatView?>()
        val fireOtherListener = Ref.BooleanRef()
        fireOtherListener.element = true
        mIvFire.setOnTouchListener(
            FloatTouchListener(
                fireOtherListener, fireTouchListener, this, fireFloatEntity, 0
            )
        )
        mIvFire.setOnClickListener(SuspensionClickListener2(this, 1))
        mIvReset.setOnClickListener(
            KeyboardClickListener(
                this,
                isKeyDialogShow,
                0
            )
        )
        mIvDelete.setOnClickListener(
            KeyboardClickListener(
                this,
                isKeyDialogShow,
                1
            )
        )
        mIvHelp.setOnClickListener(DispatchClickListener(0, this, isHelpDialogShow))
    }

    override fun initFloatViewPosition() {
        val metrics = DisplayMetrics()
        val windowManager = MyApplication.getInstance()
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        // width holds measuredHeight and height holds measuredWidth, and placeCenter receives them
        // in the order height, width.
        val width = mFloatRootView.measuredHeight
        val height = mFloatRootView.measuredWidth
        val res = context.resources
        val config = res.configuration
        val ori = config.orientation
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait: the panel centre sits half its width from the right edge, at mid-height
            // less mStatusBarHeight. On a 1080x2400 screen with measuredWidth 120, posX is 1020.
            posX = (screenWidth - height / 2).toFloat()
            posY = (0.5 * screenHeight - mStatusBarHeight).toFloat()
            placeCenter(posX.toInt(), (0.5 * screenHeight - mStatusBarHeight).roundToInt(), height, width)
        } else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the panel is centred horizontally, half its height down from the top.
            // With screen width 2400 and measured height 120, posX is 1200, posY 60, top 60 and
            // left 1140.
            posX = (0.5 * screenWidth).toFloat()
            posY = (width / 2).toFloat()
            val top = width / 2
            val left = (0.5 * screenWidth - top).roundToInt()
            placeCenter(left, top, height, width)
        }
    }

    /**
     * Does nothing when mFloatRootView or mWmParams is null, and unlike SuspensionTransparent.show
     * it does no repositioning after attaching.
     */
    override fun show() {
        if (mFloatRootView != null && mWmParams != null) {
            // mIsShow guards the addView, so repeated calls add mFloatRootView to mWindowManager only
            // once.
            if (!mIsShow) {
                mWindowManager.addView(mFloatRootView, mWmParams)
                mIsShow = true
            }
        }
    }

    /**
     * These are shared by every instance. Reading instance before any initFloatView has run throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: SuspensionKeyboardView
        val views = ArrayList<XFloatView>()
        /**
         * Receives each SuspensionAdd created by a touch on empty screen in onTouch.
         */
        val addViews = ArrayList<XFloatView>()
        val directViews = ArrayList<XFloatView>()
        val focusViews = ArrayList<XFloatView>()
        val fireViews = ArrayList<XFloatView>()
    }
}
