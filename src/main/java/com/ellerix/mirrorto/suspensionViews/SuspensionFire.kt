package com.ellerix.mirrorto.suspensionViews

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.location.LocationObserver
import app.suspension.FireSuspensionListener
import app.suspension.FloatViewManager
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.xuexiang.xfloatview.XFloatView

/** The fire key: the spot that the computer's left mouse button taps (one at most). */
class SuspensionFire(context: Context?) : XFloatView(context, 1) {
    lateinit var mClFire: ConstraintLayout
    lateinit var mIvFire: ImageView
    lateinit var mIvClose: ImageView

    /** The centre, in window coordinates, and as a fraction of the screen. */
    var startX: Float = 0f
    var startY: Float = 0f
    var downX: Float = 0f
    var downY: Float = 0f
    val posX: Float get() = startX
    val posY: Float get() = startY
    var statusBarHeight: Int = 0

    /** Told of this key's drags. */
    val locationObservers: Lazy<ArrayList<LocationObserver>> = lazy { ArrayList() }

    override fun canMoveOrTouch(): Boolean = true

    override fun getLayoutId(): Int = R.layout.suspension_fire

    override fun initFloatView() {
        mClFire = findViewById(R.id.cl_fire)
        mIvFire = findViewById(R.id.iv_fire)
        mIvClose = findViewById(R.id.iv_close)
        centerWidth = mIvFire.measuredWidth
        mIvClose.setOnClickListener {
            FloatViewManager.floatViews.remove(this)
            SuspensionKeyboardView.fireViews.remove(this)
            clear()
        }
    }

    override fun initFloatViewPosition() {
        updateStatusBarHeight()
        statusBarHeight = currentStatusBarHeight
        val metrics = MyApplication.instance.resources.displayMetrics
        val listener = FireSuspensionListener(this, metrics.heightPixels, metrics.widthPixels)
        positionCallback = listener
        dragListener = listener
    }

    fun setEditable(editable: Boolean) {
        mIvClose.visibility = if (editable) android.view.View.VISIBLE else android.view.View.GONE
    }
}
