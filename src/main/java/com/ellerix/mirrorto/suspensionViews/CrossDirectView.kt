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
    override fun d(): Boolean = false

    override fun h(): Int = R.layout.cross_direct

    override fun j() {}

    override fun m() {}

    override fun onUpdate(direct: SuspensionDirect) {
        val width = (direct.d.measuredWidth * direct.scale).roundToInt()
        val height = (direct.d.measuredHeight * direct.scale).roundToInt()
        p(direct.b.x + width / 2, direct.b.y + height / 2, d.measuredWidth, d.measuredHeight)
    }

    override fun onUpdateScaled(direct: SuspensionDirect, size: Int) {
        d.scaleX = direct.scale
        d.scaleY = direct.scale
        p(direct.b.x + size / 2, direct.b.y + size / 2, d.measuredWidth, d.measuredHeight)
    }
}
