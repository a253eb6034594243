/*
 * Turns a float view's top-left position into the position of its centre for the current screen
 * orientation. Half the width comes from the icon image that matches the view's exact class, and
 * half the height from the root view's measured height. From API 27 on, unless isAllScreen,
 * statusBarHeight is added to y in portrait and to x in landscape.
 */
package app.suspension

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.widget.ImageView
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import com.ellerix.mirrorto.suspensionViews.SuspensionFire
import com.ellerix.mirrorto.suspensionViews.SuspensionFocus
import com.xuexiang.xfloatview.XFloatView

public fun getSuspensionPosition(
    context: Context,
    view: XFloatView,
    resultX: Int,
    resultY: Int,
    statusBarHeight: Int,
    isAllScreen : Boolean
): IntArray {
    Log.i("limitMovingBoundary", "getSuspensionPosition---y---${resultY}")

    // The result is [x, y] of the float view's center: left and top plus half the icon width and
    // half the root height.
    val floatResult = intArrayOf(0, 0)
    val clazz = view.javaClass
    // Float views of other classes keep width 0, so their x gets no half-width offset.
    var floatWidth = 0
    // Classes are compared exactly, so a subclass of these four types is not matched and keeps
    // width 0.
    if (clazz == SuspensionDirect::class.java) {
        val imageView: ImageView = view.findViewById(R.id.iv_direct)
        // measuredWidth is 0 until the image has been measured, so before layout the x offset is 0
        // as well.
        floatWidth = imageView.measuredWidth
    } else if (clazz == SuspensionAdd::class.java) {
        val imageView: ImageView = view.findViewById(R.id.iv_add)
        floatWidth = imageView.measuredWidth
    } else if (clazz == SuspensionFocus::class.java) {
        val imageView: ImageView = view.findViewById(R.id.iv_focus)
        floatWidth = imageView.measuredWidth
    } else if (clazz == SuspensionFire::class.java) {
        val imageView: ImageView = view.findViewById(R.id.iv_fire)
        floatWidth = imageView.measuredWidth
    }
    floatResult[0] = resultX
    floatResult[1] = resultY

    // Any other orientation returns resultX and resultY unchanged.
    when (context.resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            // Example: resultX 100 with a 48 px icon gives x 124.
            floatResult[0] = floatWidth / 2 + resultX
            floatResult[1] =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && !isAllScreen) {
                    // Example: root height 80, resultY 200 and status bar 24 give y 264.
                    view.mFloatRootView.measuredHeight / 2 + resultY +statusBarHeight
                } else {
                    view.mFloatRootView.measuredHeight / 2 + resultY
                }

        }

        Configuration.ORIENTATION_LANDSCAPE ->{
            floatResult[0] =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && !isAllScreen) {
                    floatWidth / 2 + resultX + statusBarHeight
                } else {
                    floatWidth / 2 + resultX
                }
            // Integer division drops the odd pixel, so an 81 px root adds 40.
            floatResult[1] = view.mFloatRootView.measuredHeight / 2 + resultY


        }
    }

    Log.i("limitMovingBoundary", "getSuspensionPosition---listResult---y${floatResult[1]}----x--${floatResult[0]}")
    return floatResult
}
