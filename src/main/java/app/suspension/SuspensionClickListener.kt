/*
 * Handles taps on the floating virtual keyboard's buttons, with a mode fixed per instance choosing
 * the action. Mode 0 prunes empty added views and applies the switch state, 1 and 2 change the
 * view's mode, and 3 toggles the floating views. Any other mode swaps the virtual keyboard for a
 * freshly built floating keyboard. Modes 0, 3 and the default work through the shared references
 * on FloatViewManager and persist the outcome through saveConfigSwitches.
 */
package app.suspension

import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import app.common.AppHelpers
import com.ixdelin.scrcpy.util.SPUtil
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView
import com.ellerix.mirrorto.suspensionViews.SuspensionVirtualKeyboardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * keyboardView is the virtual keyboard whose switchOn flag and switch icon modes 0, 3 and the
 * default update.
 */
class SuspensionClickListener(
    private val keyboardView: SuspensionVirtualKeyboardView,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {

                // Drop added views that have no input text
                FloatViewManager.sortViewsByType()
                val addViews = FloatViewManager.addViews
                // The range is fixed from addViews.size before the first pass, and each entry is
                // cast to SuspensionAdd. An entry whose inputText is empty is cleared and then
                // removed from floatViews, not from addViews.
                for (i in 0..<addViews.size) {
                    if ((addViews[i] as SuspensionAdd).inputText == "") {
                        (addViews[i] as SuspensionAdd).clear()
                        FloatViewManager.floatViews.remove(addViews[i])
                    }
                }

                // When switchOn is false, isDismissViews becomes 1, every floating view is cleared
                // and the off state is saved. When switchOn is true, isDismissViews becomes 0 at
                // once, but views are cleared and the on state saved only when canEnable() returns
                // true; otherwise nothing else changes.
                if (!keyboardView.switchOn) {
                    SPUtil.getInstance().putObject("isDismissViews", 1)
                    exitFloatViews()
                    keyboardView.switchOn = false
                    keyboardView.mIvSwitch.setBackgroundResource(R.drawable.selector_switch_off)
                    FloatViewManager.saveConfigSwitches(keyboardView.switchOn, true)
                } else {
                    SPUtil.getInstance().putObject("isDismissViews", 0)
                    if (AppHelpers.getInstance().canEnable()) {
                        keyboardView.mIvSwitch.setBackgroundResource(R.drawable.selector_switch_on)
                        FloatViewManager.transparentView?.clear()
                        FloatViewManager.keyboardView?.clear()
                        FloatViewManager.virtualKeyboardView?.clear()
                        // Nulled after clear() so later null checks, like the one in the default
                        // branch, see them as gone.
                        FloatViewManager.keyboardView = null
                        FloatViewManager.virtualKeyboardView = null
                        keyboardView.switchOn = true
                        keyboardView.mIvSwitch.setBackgroundResource(R.drawable.selector_switch_on)
                        FloatViewManager.saveConfigSwitches(keyboardView.switchOn, true)
                    }
                }
            }

            // Click mode 1 puts the view in mode 2 and click mode 2 puts it in mode 3, setting
            // both the instance and the companion currentMode to the same value.
            1 -> {
                keyboardView.setMode(2)
                SuspensionVirtualKeyboardView.currentMode = 2
            }

            2 -> {
                keyboardView.setMode(3)
                SuspensionVirtualKeyboardView.currentMode = 3
            }

            // Flips switchOn first, then acts on the old value: old false shows the floating
            // views, old true hides them.
            3 -> {
                val switchOn = keyboardView.switchOn
                keyboardView.switchOn = !switchOn
                if (!switchOn) {
                    keyboardView.mIvSwitch.setBackgroundResource(R.drawable.selector_switch_on)
                    FloatViewManager.showFloatViews(keyboardView.context)
                } else {
                    keyboardView.mIvSwitch.setBackgroundResource(R.drawable.selector_switch_off)
                    FloatViewManager.hideFloatViews()
                }
                // The save runs on the IO dispatcher and reads switchOn when the coroutine runs,
                // which is the flipped value unless another click changes it first.
                MainScope().launch(Dispatchers.IO) {
                    FloatViewManager.saveConfigSwitches(keyboardView.switchOn, true)
                }
            }

            else -> {
                val metrics = DisplayMetrics()
                val windowManager =
                    MyApplication.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // getRealMetrics gives the full display size, including areas taken by system
                // bars, so widthPixels is the whole screen width in the current rotation.
                windowManager.defaultDisplay.getRealMetrics(metrics)
                val widthPixels = metrics.widthPixels


                // Drop added views that have no input text
                FloatViewManager.sortViewsByType()
                val addViews = FloatViewManager.addViews
                for (i in 0..<addViews.size) {
                    if ((addViews[i] as SuspensionAdd).inputText == "") {
                        (addViews[i] as SuspensionAdd).clear()
                        FloatViewManager.floatViews.remove(addViews[i])
                    }
                }

                keyboardView.switchOn = true
                keyboardView.mIvSwitch.setBackgroundResource(R.drawable.selector_switch_on)
                if (!FloatViewManager.isTransparentViewShowing()) {
                    AppHelpers.getInstance().showTransparentView()
                }
                // An existing keyboard is cleared before its reference is overwritten below.
                if (FloatViewManager.keyboardView != null) {
                    FloatViewManager.keyboardView?.clear()
                    FloatViewManager.keyboardView = null
                }
                // The second constructor argument is true only for landscape; portrait and
                // undefined orientations both get false.
                if (keyboardView.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    FloatViewManager.keyboardView = SuspensionKeyboardView(keyboardView.context, true)
                } else {
                    FloatViewManager.keyboardView = SuspensionKeyboardView(keyboardView.context, false)
                }
                val keyboard = FloatViewManager.keyboardView
                if (keyboard != null) {
                    keyboard.mOnAccept = SuspensionKeyboardView.OnAccept(keyboardView, keyboard, widthPixels)
                }
                // show() runs before positioning, and the centre math below reads mFloatRootView's
                // measured size after it.
                keyboard?.show()

                // Portrait: dock to the right edge; landscape: center vertically
                val configuration = keyboardView.context.resources.configuration
                val orientation = configuration.orientation
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (keyboard != null) {
                        // Portrait example: widthPixels 1080 and a measured width of 400 give
                        // centre x 1080 - 200 = 880, putting the right edge at 1080; y is posY
                        // rounded, so 512.6 gives 513.
                        keyboard.moveCenterTo(
                            widthPixels - keyboard.mFloatRootView.measuredWidth / 2,
                            keyboardView.posY.roundToInt()
                        )
                    }
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE && keyboard != null) {
                    // Landscape example: a measured height of 300 gives centre y 150, putting the
                    // top edge at 0; x is posX rounded. Any other orientation skips positioning.
                    keyboard.moveCenterTo(keyboardView.posX.roundToInt(), keyboard.mFloatRootView.measuredHeight / 2)
                }
                // Positions copy keyboardView's stored values, not the x and y just passed to moveCenterTo().
                keyboard?.posX = keyboardView.posX
                keyboard?.posY = keyboardView.posY

                // The virtual keyboard is dismissed only after the new keyboard is shown and
                // placed.
                keyboardView.dismiss()
                SPUtil.getInstance().putObject("isDismissViews", 0)
                FloatViewManager.saveConfigSwitches(false, false)
                MainScope().launch(Dispatchers.IO) {
                    FloatViewManager.saveConfigSwitches(false, false)
                }
            }
        }
    }

    /**
     * Calls clear() on each view and clears the keyboard references; transparentView stays referenced.
     */
    private fun exitFloatViews() {
        FloatViewManager.transparentView?.clear()
        keyboardView.mIvSwitch.setBackgroundResource(R.drawable.selector_switch_off)
        FloatViewManager.keyboardView?.clear()
        FloatViewManager.virtualKeyboardView?.clear()
        FloatViewManager.keyboardView = null
        FloatViewManager.virtualKeyboardView = null
    }

}
