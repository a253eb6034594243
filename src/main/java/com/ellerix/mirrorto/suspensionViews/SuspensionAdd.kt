package com.ellerix.mirrorto.suspensionViews

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.location.LocationObserver
import app.suspension.FloatViewManager
import app.suspension.SuspensionAddTouchListener
import app.suspension.SuspensionFocusListener
import app.suspension.SuspensionKeyListener
import app.suspension.SuspensionLocationListener
import app.suspension.cursorBlink
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.xuexiang.xfloatview.XFloatView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * An added key: a spot on the screen bound to one key of the computer (typed, or "Right" for a
 * right click). Until a key is bound it is editable and shows a blinking cursor.
 */
class SuspensionAdd(context: Context?) : XFloatView(context, 1) {
    lateinit var mClAdd: ConstraintLayout
    lateinit var mEtAdd: EditText
    lateinit var mIvAdd: ImageView
    lateinit var mIvClose: ImageView
    lateinit var mViewAdd: View
    var mSuspensionAdd: SuspensionAdd = this

    /** The bound key's label ("" = none yet). */
    var inputText: String = ""

    /** The bound key's code (123456 for a right click). */
    var keyCode: Int = 0

    /** Set once a key is bound. */
    var invalid: Boolean = false
    var focused: Boolean = false

    /** Waiting for a key (the cursor blinks meanwhile); setEditable(Boolean) below is the edit mode. */
    @set:JvmName("setWaitingForKey")
    var editable: Boolean = true

    /** Set once the key was put down on the screen. */
    var isPlaced: Boolean = false

    /** The centre, in window coordinates, and as a fraction of the screen. */
    var downX: Float = 0f
    var downY: Float = 0f
    val posX: Float get() = downX
    val posY: Float get() = downY
    var touchOffset: Float = 0f
    var startAlpha: Float = 0f
    val rootView: View get() = mFloatRootView

    /** The status bar inset as of the last updateStatusBarHeight(). */
    val statusBarHeight: Int get() = currentStatusBarHeight

    /** Told of this key's drags. */
    val locationObservers: Lazy<ArrayList<LocationObserver>> = lazy { ArrayList() }

    override fun canMoveOrTouch(): Boolean = true

    override fun getLayoutId(): Int = R.layout.suspension_add

    override fun initFloatView() {
        mClAdd = findViewById(R.id.cl_add)
        mEtAdd = findViewById(R.id.et_add)
        mIvAdd = findViewById(R.id.iv_add)
        mIvClose = findViewById(R.id.iv_close)
        mViewAdd = findViewById(R.id.view_add)
        centerWidth = mIvAdd.measuredWidth
        // Keys reach the field through the key listener only.
        mEtAdd.inputType = InputType.TYPE_NULL
        mEtAdd.setOnKeyListener(SuspensionKeyListener(this))
        mEtAdd.onFocusChangeListener = SuspensionFocusListener(this, 0)
        mEtAdd.setOnTouchListener(SuspensionAddTouchListener(this, 1))
        mClAdd.setOnTouchListener(SuspensionAddTouchListener(this, 0))
        mIvClose.setOnClickListener {
            // Taken out of the layout, but kept hidden and untouchable in extraAddViews until the
            // keys are torn down (as ClickDispatcher kind 1 does).
            FloatViewManager.floatViews.remove(this)
            FloatViewManager.addViews.remove(this)
            FloatViewManager.extraAddViews.add(this)
            mIvAdd.visibility = View.GONE
            mIvClose.visibility = View.GONE
            mEtAdd.visibility = View.GONE
            mViewAdd.visibility = View.GONE
            mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            if (mIsShow) mWindowManager.updateViewLayout(mFloatRootView, mWmParams)
        }
        dismissLater()
    }

    override fun initFloatViewPosition() {
        updateStatusBarHeight()
        val metrics = MyApplication.instance.resources.displayMetrics
        val listener = SuspensionLocationListener(this, metrics.widthPixels, metrics.heightPixels)
        positionCallback = listener
        dragListener = listener
    }

    /** Moves the key so that (x, y) is its centre, and marks it placed. */
    fun moveTo(x: Int, y: Int) {
        moveCenterTo(x, y)
        downX = x.toFloat()
        downY = y.toFloat()
        isPlaced = true
    }

    fun setMoveListener(observer: LocationObserver) {
        locationObservers.value.add(observer)
    }

    /** Marks the key as bound and shows it. */
    fun markInvalid() {
        invalid = true
        show()
    }

    fun setEditable(editable: Boolean) {
        mEtAdd.isFocusable = editable
        mEtAdd.isFocusableInTouchMode = editable
        mIvClose.visibility = if (editable) View.VISIBLE else View.GONE
    }

    /** Blinks the cursor for as long as the key waits for a key. */
    fun dismissLater() {
        MainScope().launch { cursorBlink(this@SuspensionAdd) }
    }
}
