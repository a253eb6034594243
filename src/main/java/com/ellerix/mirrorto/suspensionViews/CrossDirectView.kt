package com.ellerix.mirrorto.suspensionViews

import android.content.Context
import callback.Callback
import com.ellerix.mirrorto.R
import com.xuexiang.xfloatview.XFloatView
import kotlin.math.roundToInt

/**
 * The cross drawn over a direction wheel while it is set up; it follows the wheel it is a callback
 * of and takes its size.
 */
class CrossDirectView(context: Context) : XFloatView(context, 1), Callback {
    override fun canMoveOrTouch(): Boolean = false

    override fun getLayoutId(): Int = R.layout.cross_direct

    override fun initFloatView() {}

    override fun initFloatViewPosition() {}

    override fun onUpdate(direct: SuspensionDirect) {
        val width = (direct.mFloatRootView.measuredWidth * direct.scale).roundToInt()
        val height = (direct.mFloatRootView.measuredHeight * direct.scale).roundToInt()
        placeCenter(direct.mWmParams.x + width / 2, direct.mWmParams.y + height / 2, mFloatRootView.measuredWidth, mFloatRootView.measuredHeight)
    }

    override fun onUpdateScaled(direct: SuspensionDirect, size: Int) {
        mFloatRootView.scaleX = direct.scale
        mFloatRootView.scaleY = direct.scale
        placeCenter(direct.mWmParams.x + size / 2, direct.mWmParams.y + size / 2, mFloatRootView.measuredWidth, mFloatRootView.measuredHeight)
    }
}
