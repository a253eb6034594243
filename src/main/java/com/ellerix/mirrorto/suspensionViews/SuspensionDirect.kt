/*
 * Runs a floating four-direction key wheel as a window overlay. Four label fields hold the keys
 * mapped to up, down, left and right, W, S, A and D by default. A coloured view behind each field
 * marks a key that repeats another of the wheel's keys, is empty, or clashes with another float
 * view as reported by FloatViewManager. initFloatView must run first: it looks up the lateinit
 * views, captures the measured size and installs the per-field focus, touch and key listeners.
 * show or attachAndInit then add the root view to the window, copy the labels into the fields,
 * repaint conflict colours and move focus to this view through FloatViewManager.updateFocus.
 */
package com.ellerix.mirrorto.suspensionViews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.InputType
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.Callback
import clipboard.ClipboardChangeListener
import kotlin.math.abs
import app.suspension.DirectionFocusListener
import app.suspension.ModeKeyListener
import app.suspension.ModeTouchListener
import app.suspension.DirectPositionCallback
import app.suspension.FloatViewManager
import app.suspension.TouchListener
import com.ixdelin.scrcpy.util.SPUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.xuexiang.xfloatview.XFloatView

/**
 * A resize handle rescales the root view by drag, clampPosition pulls a proposed centre back
 * inside the real display, and setTouchEnabled swaps between the editing listeners and plain
 * TouchListeners.
 */
class SuspensionDirect(context: Context?) : XFloatView(context,1) {

    /**
     * The view fields are lateinit and assigned in initFloatView, so reading any of them before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var mClDirect: ConstraintLayout
    lateinit var mIvClose: ImageView
    lateinit var mIvScale: ImageView
    lateinit var mIvDirect: ImageView
    /**
     * The four text fields only display the assigned key label: inputType is TYPE_NULL, and show,
     * attachAndInit, setTouchEnabled and resetState all switch focus off again.
     */
    lateinit var mEtUp: EditText
    lateinit var mEtDown: EditText
    lateinit var mEtLeft: EditText
    lateinit var mEtRight: EditText
    /**
     * These background views carry each direction's state colour: R.color.conflict on a clash,
     * blue_set_text for the highlighted direction in updateConflictColors, and transparent
     * otherwise.
     */
    lateinit var mViewUp: View
    lateinit var mViewDown: View
    lateinit var mViewLeft: View
    lateinit var mViewRight: View
    /**
     * This is the unscaled measured size of the root view, captured in initFloatViewPosition;
     * scaleAt multiplies both values by scale, and clampPosition uses viewHeight that way.
     */
    var viewWidth = 0
    var viewHeight = 0
    var dragging = false
    var posX = 0f
    var posY = 0f
    var viewStartX = 0f
    var viewStartY = 0f
    var lastX = 0f
    var lastY = 0f

    /**
     * Each direction keeps a key code and a display label side by side, but hasConflict compares
     * only the labels, so the label strings decide whether two directions clash.
     */
    var upKeyCode: Int = KeyEvent.KEYCODE_W
    var upKey: String = "W"
    /**
     * The direction flags hold the last result computed by updateConflictColors, or are set by
     * show when it resets the keys; resetState reports their OR.
     */
    var upConflict = false
    var upStartX = 0f
    var upStartY = 0f
    var upLastX = 0f
    var upLastY = 0f

    var downKeyCode: Int = KeyEvent.KEYCODE_S
    var downKey: String = "S"
    var downConflict = false
    var downStartX = 0f
    var downStartY = 0f
    var downLastX = 0f
    var downLastY = 0f

    var leftKeyCode: Int = KeyEvent.KEYCODE_A
    var leftKey: String = "A"
    var leftConflict = false
    var leftStartX = 0f
    var leftStartY = 0f
    var leftLastX = 0f
    var leftLastY = 0f

    var rightKeyCode: Int = KeyEvent.KEYCODE_D
    var rightKey: String = "D"
    var rightConflict = false

    /**
     * Current display scale of the root view, starting at 1.0. setupScaleTouch changes it and
     * applies it to scaleX and scaleY, and clampPosition uses it for the half-extents.
     */
    var scale = 1.0f
    var screenWidthPixels = 0
    var screenHeightPixels = 0
    var visibleOnStart = true
    var moved = false
    /**
     * Copied from currentStatusBarHeight in initFloatViewPosition, right after
     * updateStatusBarHeight refreshes that value.
     */
    var statusBarHeight = 0
    /**
     * Set to this in initFloatView, attachAndInit and show. The conflict checks pass it to FloatViewManager, so
     * they throw if run before one of those.
     */
    lateinit var mSuspensionDirect: SuspensionDirect
    var lastClickTime = 0L
    var pressTime = 0L
    var scaleStartWidth = 0f
    var scaleStartHeight = 0f
    /** Set by DirectPositionCallback: the keys' px positions and screen fractions (up, down, left, right). */
    var dragDeltaX = 0f
    var dragDeltaY = 0f
    var lastRawX = 0f
    var lastRawY = 0f
    var minX = 0f
    var minY = 0f
    var maxX = 0f
    var maxY = 0f
    var startScale = 0f
    var pivotX = 0f
    var pivotY = 0f
    var pivotScale = 0f

    /** Set while the wheel is being resized (DirectPositionCallback reads it). */
    var scaling = false
    /**
     * Exposes the base class's mFloatRootView to code outside the class.
     */
    val rootView: View get() = mFloatRootView

    /** Places the wheel, shown at the given scale, centred on (x, y). */
    fun scaleAt(scale: Float, x: Int, y: Int) {
        // Math.round rounds halves up, so viewWidth 201 at scale 0.5 gives 100.5 and passes 101.
        // viewWidth 200 and viewHeight 120 at scale 1.5 pass 300 and 180.
        placeCenter(x, y, Math.round(viewWidth * scale), Math.round(viewHeight * scale))
    }

    companion object {
        const val defaultOffset = 0
    }

    /**
     * 判断该方向的按键是否与其他方向重复或为空
     */
    fun hasConflict(type: Int): Boolean {
        // Type codes 4 to 7 stand for up, down, left and right, and any other code returns false.
        // Example: upKey "W" and downKey "W" make both 4 and 5 return true, while leftKey "" makes
        // 6 true on its own.
        return when (type) {
            4 -> {
                (upKey == downKey || upKey == leftKey || upKey == rightKey || upKey == "")
            }

            5 -> {
                (downKey == upKey || downKey == leftKey || downKey == rightKey || downKey == "")
            }

            6 -> {
                (leftKey == downKey || leftKey == upKey || leftKey == rightKey || leftKey == "")
            }

            7 -> {
                (rightKey == downKey || rightKey == upKey || rightKey == leftKey || rightKey == "")
            }

            else -> {
                false
            }
        }
    }

    /**
     * 刷新四个方向的冲突背景色，type 对应的方向在无冲突时高亮
     */
    fun updateConflictColors(type: Int) {
        // All four directions start transparent, and the type code picks one to highlight, using
        // the same 4 to 7 mapping as hasConflict. resetState passes 0, so in that case no
        // direction is highlighted.
        var defaultLeft: Int = R.color.transparent
        var defaultRight: Int = R.color.transparent
        var defaultUp: Int = R.color.transparent
        var defaultDown: Int = R.color.transparent
        when (type) {
            4 -> {
                defaultUp = R.color.blue_set_text
            }

            5 -> {
                defaultDown = R.color.blue_set_text
            }

            6 -> {
                defaultLeft = R.color.blue_set_text
            }

            7 -> {
                defaultRight = R.color.blue_set_text
            }
        }

        // Each direction is checked first against the other float views, then against this wheel's
        // own keys. Either hit paints the conflict colour and sets the flag, so colour and flag
        // stay in step. The highlight colour appears only when both checks pass. Example: leftKey
        // "A" used nowhere else but equal to rightKey still conflicts through hasConflict(6).
        if (FloatViewManager.checkKeyConflict(mSuspensionDirect, leftKey, true)) {
            mViewLeft.setBackgroundResource(R.color.conflict)
            leftConflict = true
        } else {
            if (hasConflict(6)) {
                mViewLeft.setBackgroundResource(R.color.conflict)
                leftConflict = true
            } else {
                mViewLeft.setBackgroundResource(defaultLeft)
                leftConflict = false
            }
        }

        if (FloatViewManager.checkKeyConflict(mSuspensionDirect, rightKey, true)) {
            mViewRight.setBackgroundResource(R.color.conflict)
            rightConflict = true
        } else {
            if (hasConflict(7)) {
                mViewRight.setBackgroundResource(R.color.conflict)
                rightConflict = true
            } else {
                mViewRight.setBackgroundResource(defaultRight)
                rightConflict = false
            }
        }

        if (FloatViewManager.checkKeyConflict(mSuspensionDirect, upKey, true)) {
            mViewUp.setBackgroundResource(R.color.conflict)
            upConflict = true
        } else {
            if (hasConflict(4)) {
                mViewUp.setBackgroundResource(R.color.conflict)
                upConflict = true
            } else {
                mViewUp.setBackgroundResource(defaultUp)
                upConflict = false
            }
        }

        if (FloatViewManager.checkKeyConflict(mSuspensionDirect, downKey, true)) {
            mViewDown.setBackgroundResource(R.color.conflict)
            downConflict = true
        } else {
            if (hasConflict(5)) {
                mViewDown.setBackgroundResource(R.color.conflict)
                downConflict = true
            } else {
                mViewDown.setBackgroundResource(defaultDown)
                downConflict = false
            }
        }
    }

    fun setupScaleTouch() {
        // The gesture state lives in locals captured by the listener lambda, so each call starts a
        // fresh gesture state. Mode 0 is idle and 1 is resizing.
        var mode = 0
        var downX = 0f
        var downY = 0f
        var startWidth = 0f
        var startHeight = 0f
        var moveX = 0f
        var moveY = 0f
        scaling = false

        mIvScale.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // 记录按下时的位置和当前尺寸
                    if (mode == 0) {
                        downX = event.rawX
                        downY = event.rawY
                        // The start size is the size as displayed, which is the measured size
                        // times the current scale.
                        startWidth = mFloatRootView.measuredWidth * scale
                        startHeight = mFloatRootView.measuredHeight * scale
                        mode = 1
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // The size guard skips moves that come before a DOWN has been recorded, and
                    // moves made while the root view still measures 0.
                    if (mode == 1 && startWidth > 0f && startHeight > 0f) {
                        moveX = event.rawX - downX
                        moveY = event.rawY - downY
                        // 按拖动距离换算缩放倍率
                        val newScale = ((startWidth + moveX) / mFloatRootView.measuredWidth +
                                (startHeight + moveY) / mFloatRootView.measuredHeight) / 2f
                        // Example: a root measuring 200x100 at scale 1 starts at 200x100. Dragging
                        // by +50 in x and +20 in y gives (250/200 + 120/100) / 2 = (1.25 + 1.2) /
                        // 2 = 1.225. A result of zero or below, as after a long drag up and to the
                        // left, is ignored and the last scale stays.
                        if (newScale > 0f) {
                            scale = newScale
                            mFloatRootView.scaleX = scale
                            mFloatRootView.scaleY = scale
                            scaling = true
                        }
                    }
                }

                // UP and CANCEL clear every piece of gesture state, including scaling, so the next
                // DOWN starts over.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    mode = 0
                    downX = 0f
                    downY = 0f
                    startWidth = 0f
                    startHeight = 0f
                    moveX = 0f
                    moveY = 0f
                    scaling = false
                }
            }
            // Returning true consumes the event. A DOWN that is not consumed would stop the later
            // MOVE events from reaching this listener.
            true
        }
    }

    /**
     * The view fields must already be set by initFloatView, since this method writes to them
     * straight away.
     */
    fun attachAndInit() {
        // mIsShow guards the add, so showing again does not add the same view to the window a second
        // time.
        if (!mIsShow) {
            if (null != mFloatRootView && null != mWmParams) {
                mWindowManager.addView(mFloatRootView, mWmParams)
                mIsShow = true
            }
        }

        // The fields show whatever upKey, downKey, leftKey and rightKey hold, so changes to those
        // keys appear only after this method or show runs.
        mEtUp.setText(upKey)
        mEtDown.setText(downKey)
        mEtLeft.setText(leftKey)
        mEtRight.setText(rightKey)

        mSuspensionDirect = this

        // Colours are repainted only when more than one float view is registered. With a single
        // view, the backgrounds keep whatever they had before.
        if (FloatViewManager.floatViews.size > 1) {
            FloatViewManager.collectConflicts()
            // When several views conflict and this one is not the first collected, all four
            // directions are painted as conflicting. The per-direction checks below can then reset
            // some of them to transparent. These checks change colours only and leave the conflict
            // flags as they were.
            if (FloatViewManager.conflictViews.size > 1) {
                if (FloatViewManager.conflictViews.get(0) != mSuspensionDirect) {
                    mViewUp.setBackgroundResource(R.color.conflict)
                    mViewDown.setBackgroundResource(R.color.conflict)
                    mViewLeft.setBackgroundResource(R.color.conflict)
                    mViewRight.setBackgroundResource(R.color.conflict)
                }
            }

            if (FloatViewManager.checkKeyConflict(mSuspensionDirect, leftKey, true)) {
                mViewLeft.setBackgroundResource(R.color.conflict)
            } else {
                if (hasConflict(6)) {
                    mViewLeft.setBackgroundResource(R.color.conflict)
                } else {
                    mViewLeft.setBackgroundResource(R.color.transparent)
                }
            }

            if (FloatViewManager.checkKeyConflict(mSuspensionDirect, rightKey, true)) {
                mViewRight.setBackgroundResource(R.color.conflict)
            } else {
                if (hasConflict(7)) {
                    mViewRight.setBackgroundResource(R.color.conflict)
                } else {
                    mViewRight.setBackgroundResource(R.color.transparent)
                }
            }

            if (FloatViewManager.checkKeyConflict(mSuspensionDirect, upKey, true)) {
                mViewUp.setBackgroundResource(R.color.conflict)
            } else {
                if (hasConflict(4)) {
                    mViewUp.setBackgroundResource(R.color.conflict)
                } else {
                    mViewUp.setBackgroundResource(R.color.transparent)
                }
            }

            if (FloatViewManager.checkKeyConflict(mSuspensionDirect, downKey, true)) {
                mViewDown.setBackgroundResource(R.color.conflict)
            } else {
                if (hasConflict(5)) {
                    mViewDown.setBackgroundResource(R.color.conflict)
                } else {
                    mViewDown.setBackgroundResource(R.color.transparent)
                }
            }
        }

        // Finds this view's index by identity and passes it to FloatViewManager.updateFocus
        // together with 0.
        val size = FloatViewManager.floatViews.size
        for (i in 0 until size) {
            val xFloatView = FloatViewManager.floatViews.get(i)

            if (xFloatView === mSuspensionDirect) {
                FloatViewManager.updateFocus(i, 0)
            }
        }

        // The fields stay unfocusable, so touching them does not open text editing; key capture
        // goes through the listeners set in initFloatView.
        mEtUp.isFocusable = false
        mEtDown.isFocusable = false
        mEtLeft.isFocusable = false
        mEtRight.isFocusable = false

        mEtUp.isFocusableInTouchMode = false
        mEtDown.isFocusableInTouchMode = false
        mEtLeft.isFocusableInTouchMode = false
        mEtRight.isFocusableInTouchMode = false
    }

    override fun initFloatView() {
        // When the "hasNavigation" preference is set, isAllScreen is switched on before the
        // position is computed.
        if (SPUtil.getInstance().getBoolean("hasNavigation", false)) {
            isAllScreen=true
        }
        // initFloatViewPosition reads the measured size of mFloatRootView, so it runs before the
        // child views are looked up and their listeners installed.
        initFloatViewPosition()

        // The close handler below reads mSuspensionDirect, and so do any conflict checks run
        // later.
        mSuspensionDirect = this

        mClDirect = findViewById(R.id.cl_direct)
        mIvDirect = findViewById(R.id.iv_direct)
        mIvClose = findViewById(R.id.iv_close)
        mIvScale = findViewById(R.id.iv_scale)
        mEtUp = findViewById(R.id.et_up)
        mEtDown = findViewById(R.id.et_down)
        mEtLeft = findViewById(R.id.et_left)
        mEtRight = findViewById(R.id.et_right)
        mViewUp = findViewById(R.id.view_up)
        mViewDown = findViewById(R.id.view_down)
        mViewLeft = findViewById(R.id.view_left)
        mViewRight = findViewById(R.id.view_right)

        // measuredWidth is 0 if layout has not measured the view yet, so centerWidth can be 0 here.
        centerWidth = mIvDirect.measuredWidth
        // TYPE_NULL keeps the fields from working as text input. Keys reach the ModeKeyListener
        // instances installed below instead.
        mEtUp.inputType = InputType.TYPE_NULL
        mEtDown.inputType = InputType.TYPE_NULL
        mEtLeft.inputType = InputType.TYPE_NULL
        mEtRight.inputType = InputType.TYPE_NULL



        mIvClose.setOnClickListener {
            // Unregistered only when found (by identity) among the palette's wheels.
            if (SuspensionKeyboardView.directViews.remove(mSuspensionDirect)) FloatViewManager.floatViews.remove(mSuspensionDirect)
            // clear() runs whether or not the wheel was found in directViews.
            clear()
        }

        setupScaleTouch()



        // Each field gets its own codes for DirectionFocusListener, ModeTouchListener and
        // ModeKeyListener. setTouchEnabled(true) later replaces these listeners with ones built
        // from different codes.
        mEtUp.onFocusChangeListener = DirectionFocusListener(6, mEtUp, this)
        mEtUp.setOnTouchListener(ModeTouchListener(this,7))

        mEtUp.setOnKeyListener(
            ModeKeyListener(6, mEtUp, this)
        )


        mEtDown.onFocusChangeListener = DirectionFocusListener(7, mEtDown,this)
        mEtDown.setOnTouchListener(ModeTouchListener(this,8))
        mEtDown.setOnKeyListener(
            ModeKeyListener(7, mEtDown, this)
        )


        mEtLeft.onFocusChangeListener = DirectionFocusListener(0, mEtLeft,this)
        mEtLeft.setOnTouchListener(ModeTouchListener(this,0))
        mEtLeft.setOnKeyListener(
            ModeKeyListener(0, mEtLeft, this)
        )


        mEtRight.onFocusChangeListener = DirectionFocusListener(2, mEtRight,this)
        mEtRight.setOnTouchListener(ModeTouchListener(this,5))
        mEtRight.setOnKeyListener(
            ModeKeyListener(5, mEtRight, this)
        )


    }

    override fun getLayoutId(): Int {
        return R.layout.suspension_direct
    }

    override fun canMoveOrTouch(): Boolean {
        return true
    }

    /**
     * Reads the real display size and the root's measured size, then installs positionCallback and
     * dragListener.
     */
    override fun initFloatViewPosition() {
        updateStatusBarHeight()


        val dm = DisplayMetrics()
        val windowManager = MyApplication.instance
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealMetrics returns the full display, system bars included, so DirectPositionCallback works
        // in whole-screen coordinates.
        windowManager.defaultDisplay.getRealMetrics(dm)
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels
        statusBarHeight = currentStatusBarHeight
        val displayHeight = mContext.getResources().getDisplayMetrics().heightPixels
        val displayWidth = mContext.getResources().getDisplayMetrics().widthPixels
        // If layout has not measured the root view yet, both values are 0 here.
        viewHeight = mFloatRootView.measuredHeight
        viewWidth = mFloatRootView.measuredWidth

        positionCallback = DirectPositionCallback(this, screenWidth, screenHeight)
        dragListener = ClipboardChangeListener(this)
    }

    /**
     * Adds the view to the window if it is not there yet and refreshes the labels. With more than
     * one float view it can reset the keys and repaint colours, and then it moves focus to this
     * view.
     */
    override fun show() {
        if (!mIsShow) {
            if (null != mFloatRootView && null != mWmParams) {
                mWindowManager.addView(mFloatRootView, mWmParams)
                mIsShow = true
            }
        }

        mEtUp.setText(upKey)
        mEtDown.setText(downKey)
        mEtLeft.setText(leftKey)
        mEtRight.setText(rightKey)

        mEtUp.isFocusable = false
        mEtDown.isFocusable = false
        mEtLeft.isFocusable = false
        mEtRight.isFocusable = false

        mEtUp.isFocusableInTouchMode = false
        mEtDown.isFocusableInTouchMode = false
        mEtLeft.isFocusableInTouchMode = false
        mEtRight.isFocusableInTouchMode = false

        mSuspensionDirect = this

        var size = FloatViewManager.floatViews.size
        if (size > 1) {
            // When SuspensionKeyboardView.views holds more than one view, every direction is reset
            // to the "?" label with KEYCODE_SLASH and flagged as conflicting.
            if (SuspensionKeyboardView.views.size > 1) {
                mViewUp.setBackgroundResource(R.color.conflict)
                mViewDown.setBackgroundResource(R.color.conflict)
                mViewLeft.setBackgroundResource(R.color.conflict)
                mViewRight.setBackgroundResource(R.color.conflict)

                upKey = "?"
                downKey = "?"
                leftKey = "?"
                rightKey = "?"
                leftConflict = true
                rightConflict = true
                upConflict = true
                downConflict = true
                upKeyCode = KeyEvent.KEYCODE_SLASH
                downKeyCode = KeyEvent.KEYCODE_SLASH
                leftKeyCode = KeyEvent.KEYCODE_SLASH
                rightKeyCode = KeyEvent.KEYCODE_SLASH
                // The labels are written a second time, so the fields now show "?".
                mEtUp.setText(upKey)
                mEtDown.setText(downKey)
                mEtLeft.setText(leftKey)
                mEtRight.setText(rightKey)

                // All four keys now equal "?", so hasConflict returns true for every direction.
                // Each background ends in the conflict colour whatever checkKeyConflict returns.
                if (FloatViewManager.checkKeyConflict(mSuspensionDirect, leftKey, true)) {
                    mViewLeft.setBackgroundResource(R.color.conflict)
                } else {
                    if (hasConflict(6)) {
                        mViewLeft.setBackgroundResource(R.color.conflict)
                    } else {
                        mViewLeft.setBackgroundResource(R.color.transparent)
                    }
                }


                if (FloatViewManager.checkKeyConflict(mSuspensionDirect, rightKey, true)) {
                    mViewRight.setBackgroundResource(R.color.conflict)
                } else {
                    if (hasConflict(7)) {
                        mViewRight.setBackgroundResource(R.color.conflict)
                    } else {
                        mViewRight.setBackgroundResource(R.color.transparent)
                    }
                }

                if (FloatViewManager.checkKeyConflict(mSuspensionDirect, upKey, true)) {
                    mViewUp.setBackgroundResource(R.color.conflict)
                } else {
                    if (hasConflict(4)) {
                        mViewUp.setBackgroundResource(R.color.conflict)
                    } else {
                        mViewUp.setBackgroundResource(R.color.transparent)
                    }
                }

                if (FloatViewManager.checkKeyConflict(mSuspensionDirect, downKey, true)) {
                    mViewDown.setBackgroundResource(R.color.conflict)
                } else {
                    if (hasConflict(5)) {
                        mViewDown.setBackgroundResource(R.color.conflict)
                    } else {
                        mViewDown.setBackgroundResource(R.color.transparent)
                    }
                }

            }

            // The size is read again because the branch above goes through FloatViewManager before
            // the loop.
            size = FloatViewManager.floatViews.size
            for (i in 0 until size) {
                val xFloatView = FloatViewManager.floatViews.get(i)

                if (xFloatView === mSuspensionDirect) {
                    FloatViewManager.updateFocus(i, 0)
                }
            }
        }


    }

    /**
     * Created on first access. addCallback only appends, so a callback added twice is held twice.
     */
    val callbacks: MutableList<Callback> by lazy { mutableListOf<Callback>() }

    /**
     * 增加回调
     *
     * @param callback
     */
    fun addCallback(callback: Callback) {
        callbacks.add(callback)
    }

    /**
     * With enabled true, this installs the editing listeners and a fresh resize handler. With
     * false, every touch listener becomes a TouchListener built with enabled false. Focus is
     * switched off in both branches.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setTouchEnabled(enabled: Boolean) {
        if (enabled) {
            mClDirect.setOnTouchListener(ModeTouchListener(this,1))

            mIvClose.setOnTouchListener(
                TouchListener( enabled,9)
            )

            mIvScale.setOnTouchListener(
                TouchListener( enabled,12)
            )

            // setOnTouchListener keeps one listener per view, so this replaces the TouchListener
            // set on mIvScale just above, and the handle ends up with the resize gesture.
            setupScaleTouch()

            mEtUp.onFocusChangeListener =
                DirectionFocusListener(3, mEtUp,this)
            mEtUp.setOnTouchListener(ModeTouchListener(this,4))
            mEtUp.setOnKeyListener(
                ModeKeyListener(3, mEtUp,this)
            )
            mEtUp.isFocusable = false
            mEtUp.isFocusableInTouchMode = false

            mEtDown.onFocusChangeListener =
                DirectionFocusListener(4, mEtDown,this)
            
            mEtDown.setOnTouchListener(ModeTouchListener(this,6))
            mEtDown.setOnKeyListener(
                ModeKeyListener(4, mEtDown,this)
            )
            mEtDown.isFocusable = false
            mEtDown.isFocusableInTouchMode = false

            mEtLeft.onFocusChangeListener =
                DirectionFocusListener(5, mEtLeft,this)
            mEtLeft.setOnTouchListener(ModeTouchListener(this,2))
            mEtLeft.setOnKeyListener(
                ModeKeyListener(1, mEtLeft,this)
            )
            mEtLeft.isFocusable = false
            mEtLeft.isFocusableInTouchMode = false

            mEtRight.onFocusChangeListener =
                DirectionFocusListener(1, mEtRight,this)
            mEtRight.setOnTouchListener(ModeTouchListener(this,3))
            mEtRight.setOnKeyListener(
                ModeKeyListener(2, mEtRight,this)
            )
            mEtRight.isFocusable = false
            mEtRight.isFocusableInTouchMode = false
        } else {
            // The disabled branch replaces touch listeners only. Focus-change and key listeners
            // stay as they were last set.
            mClDirect.setOnTouchListener(TouchListener(enabled,4))

            mIvClose.setOnTouchListener(TouchListener(enabled,5))

            mIvScale.setOnTouchListener(TouchListener(enabled,6))

            mEtUp.setOnTouchListener(TouchListener(enabled,7))

            mEtDown.setOnTouchListener(TouchListener(enabled,8))

            mEtLeft.setOnTouchListener(TouchListener(enabled,10))

            mEtRight.setOnTouchListener(TouchListener(enabled,11))

            // 禁用获取焦点
            mEtUp.isFocusable = false
            mEtDown.isFocusable = false
            mEtLeft.isFocusable = false
            mEtRight.isFocusable = false

            mEtUp.isFocusableInTouchMode = false
            mEtDown.isFocusableInTouchMode = false
            mEtLeft.isFocusableInTouchMode = false
            mEtRight.isFocusableInTouchMode = false
        }
    }

    /**
     * Recomputes conflicts without highlighting any direction, switches focus off, and reports
     * whether any direction clashes.
     */
    fun resetState(): Boolean {
        updateConflictColors(0)

        mEtUp.isFocusable = false
        mEtDown.isFocusable = false
        mEtLeft.isFocusable = false
        mEtRight.isFocusable = false

        mEtUp.isFocusableInTouchMode = false
        mEtDown.isFocusableInTouchMode = false
        mEtLeft.isFocusableInTouchMode = false
        mEtRight.isFocusableInTouchMode = false


        // The result comes from the flags just set by updateConflictColors(0). Example: leftKey
        // equal to rightKey, with nothing else clashing, gives true.
        return (leftConflict || rightConflict || upConflict || downConflict);

    }

    /**
     * Takes a proposed centre (x, y) and pulls it back so the wheel stays on the real display. The
     * rules differ by orientation and Android version. Inputs already within range come back
     * unchanged.
     */
    fun clampPosition(x: Float, y: Float): FloatArray {
        // The display metrics are read on each call, so the bounds follow the current screen size.
        val dm = DisplayMetrics()
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(dm)
        val screenWidth = dm.widthPixels
        val screenHeight = dm.heightPixels

        var finalX = x
        var finalY = y

        // 获取当前屏幕旋转方向
        val configuration = mContext.getResources().getConfiguration()
        val orientation = configuration.orientation
        // In portrait, the half-width is measuredWidth times scale. Example: width 200 at scale
        // 1.5 gives a half of 150. On a 1080-wide screen, x = 100 becomes 150 and x = 1000 becomes
        // 930, because 1150 is greater than 1080.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 紧贴左右边缘
            if (finalX - (mFloatRootView.measuredWidth * scale) / 2f < 0) {

                finalX = (mFloatRootView.measuredWidth * scale) / 2f
            } else if (abs(finalX + (mFloatRootView.measuredWidth * scale) / 2f) > screenWidth) {

                finalX = screenWidth - (mFloatRootView.measuredWidth * scale) / 2f
            }

            // 紧贴上下边缘
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The vertical limits use viewHeight, captured in initFloatViewPosition, times
                // scale. Example: viewHeight 100 at scale 1 on a 2400-high screen turns y = 2390
                // into 2350 and y = 20 into 50.
                if (finalY - (viewHeight * scale) / 2f >= 0) {
                    if (abs(finalY + (viewHeight * scale) / 2f) > screenHeight) {
                        finalY = screenHeight - (viewHeight * scale) / 2f
                    }
                } else {

                    finalY = (viewHeight * scale) / 2f
                }
            } else {
                // Below Android O the bottom test subtracts mStatusBarHeight and the clamped value
                // adds it back, so the allowed bottom moves by mStatusBarHeight.
                if (finalY - (viewHeight * scale) / 2f >= 0) {
                    if (abs(finalY + (viewHeight * scale) / 2f - mStatusBarHeight) > screenHeight) {
                        finalY = screenHeight - (viewHeight * scale) / 2f + mStatusBarHeight
                    }
                } else {

                    finalY = (viewHeight * scale) / 2f
                }
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 紧贴左右边缘
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The same "hasNavigation" preference read in initFloatView shifts both horizontal limits by
                // mStatusBarHeight when it is set.
                if (SPUtil.getInstance()
                        .getBoolean("hasNavigation", false)
                ) {
                    // The horizontal limits here use measuredWidth / 2 in integer division,
                    // without scale. Example: width 200, mStatusBarHeight 60, screenWidth 2400.
                    // Then x = 120 becomes 160, since 120 - 100 - 60 is below 0. And x = 2380
                    // becomes 2360, since 2380 + 100 - 60 = 2420 is greater than 2400.
                    if (finalX - mFloatRootView.measuredWidth / 2 - mStatusBarHeight >= 0) {
                        if (abs(finalX + mFloatRootView.measuredWidth / 2 - mStatusBarHeight) > screenWidth) {

                            finalX = (screenWidth - mFloatRootView.measuredWidth / 2 + mStatusBarHeight).toFloat()
                        }
                    } else {

                        finalX = (mFloatRootView.measuredWidth / 2 + mStatusBarHeight).toFloat()
                    }
                } else {
                    // With the preference unset, the limits are the plain integer half-width from
                    // each edge. Example: width 201 gives 100, so x = 50 becomes 100.
                    if (finalX - mFloatRootView.measuredWidth / 2 >= 0) {
                        if (abs(finalX + mFloatRootView.measuredWidth / 2) > screenWidth) {

                            finalX = (screenWidth - mFloatRootView.measuredWidth / 2).toFloat()
                        }
                    } else {

                        finalX = (mFloatRootView.measuredWidth / 2).toFloat()
                    }
                }
            } else {
                // Below Android O, the left limit is the plain half-width, while the right test
                // and clamp are shifted by mStatusBarHeight.
                if (finalX - mFloatRootView.measuredWidth / 2 >= 0) {
                    if (abs(finalX + mFloatRootView.measuredWidth / 2 - mStatusBarHeight) > screenWidth) {

                        finalX = (screenWidth - mFloatRootView.measuredWidth / 2 + mStatusBarHeight).toFloat()
                    }
                } else {

                    finalX = (mFloatRootView.measuredWidth / 2).toFloat()
                }
            }
            // 紧贴上下边缘
            if (finalY - (viewHeight * scale) / 2f >= 0) {
                if (abs(finalY + (viewHeight * scale) / 2f) > screenHeight) {

                    finalY = screenHeight - (viewHeight * scale) / 2f
                }
            } else {

                finalY = (viewHeight * scale) / 2f
            }
        }

        // Returns a new two-element array in the order x, y.
        return floatArrayOf(finalX, finalY)
    }

}
