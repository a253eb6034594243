/*
 * Handles clicks on buttons of a SuspensionKeyboardView, and the action code fixed at construction
 * picks the branch. Accepting removes empty add views and may persist the layout. It then shows a
 * virtual keyboard suited to the orientation, placed from the keyboard view's position, and tears
 * the keyboard view down. The focus and fire branches each create at most one view of their kind.
 * The add branch creates one add view unless edits are pending.
 */
package app.suspension

import android.content.res.Configuration
import android.view.View
import app.common.AppHelpers
import app.dialog.ConflictDialog
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import com.ellerix.mirrorto.suspensionViews.SuspensionFire
import com.ellerix.mirrorto.suspensionViews.SuspensionFocus
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView
import com.ellerix.mirrorto.suspensionViews.SuspensionVirtualKeyboardView

class SuspensionClickListener2(
    private val view: SuspensionKeyboardView,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Accept: drop empty add views and show the virtual keyboard again
            2 -> {
                FloatViewManager.sortViewsByType()
                for (k in FloatViewManager.addViews.indices) {
                    val addView = FloatViewManager.addViews[k] as SuspensionAdd
                    // An add view left without input text is cleared and taken out of floatViews.
                    if (addView.inputText == "") {
                        addView.clear()
                        FloatViewManager.floatViews.remove(FloatViewManager.addViews[k])
                    }
                }

                if (!FloatViewManager.hasPendingEdits()) {
                    FloatViewManager.persistConfig(AppHelpers.getInstance(), true, 2)
                }

                val onAccept = view.mOnAccept
                val floatView = onAccept.floatView as SuspensionVirtualKeyboardView

                val config = floatView.mContext.resources.configuration
                // The virtual keyboard is rebuilt only when its horizontal flag disagrees with the
                // orientation. In landscape a non-horizontal one is replaced by one built with
                // true, and in portrait a horizontal one by one built with false. Otherwise the
                // existing one is reused.
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                    !FloatViewManager.virtualKeyboardView?.horizontal!!
                ) {
                    FloatViewManager.virtualKeyboardView = SuspensionVirtualKeyboardView(floatView.mContext, true)
                } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT &&
                    FloatViewManager.virtualKeyboardView?.horizontal!!
                ) {
                    FloatViewManager.virtualKeyboardView = SuspensionVirtualKeyboardView(floatView.mContext, false)
                }

                val keyboardView = onAccept.keyboardView as SuspensionKeyboardView
                floatView.posX = keyboardView.posX
                floatView.posY = keyboardView.posY
                FloatViewManager.virtualKeyboardView!!.show()

                // In portrait, x is anchorX minus half the float view's measured width (anchorX
                // 600 and width 400 give 400) and y is the copied posY. In landscape, x is the
                // copied posX and y is half the virtual keyboard's measured height.
                when (floatView.mContext.resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        FloatViewManager.virtualKeyboardView!!.moveCenterTo(
                            onAccept.anchorX - floatView.mFloatRootView.measuredWidth / 2,
                            Math.round(floatView.posY),
                        )
                    }

                    Configuration.ORIENTATION_LANDSCAPE -> {
                        FloatViewManager.virtualKeyboardView!!.moveCenterTo(
                            Math.round(floatView.posX),
                            FloatViewManager.virtualKeyboardView!!.mFloatRootView.measuredHeight / 2,
                        )
                    }
                }

                view.clear()
                // From here on, the hide and show calls in the drag listeners do nothing until a
                // new keyboard view is set.
                FloatViewManager.keyboardView = null
            }
            // Focus view
            0 -> {
                // A second focus view is refused with a ConflictDialog. A new one is recorded in
                // focusViews, so a later click takes the refusal path.
                if (SuspensionKeyboardView.focusViews.size == 0) {
                    val suspensionFocus = SuspensionFocus(view.mContext)
                    FloatViewManager.addFloatView(suspensionFocus)
                    suspensionFocus.locationObservers.value.add(FloatLocationListener(4))
                    SuspensionKeyboardView.focusViews.add(suspensionFocus)
                    suspensionFocus.show()
                } else {
                    ConflictDialog(view.mContext).showMessage(1)
                }
            }

            // Fire view
            1 -> {
                if (SuspensionKeyboardView.fireViews.size == 0) {
                    val suspensionFire = SuspensionFire(view.mContext)
                    FloatViewManager.addFloatView(suspensionFire)
                    suspensionFire.locationObservers.value.add(FloatLocationListener(0))
                    SuspensionKeyboardView.fireViews.add(suspensionFire)
                    suspensionFire.show()
                } else {
                    ConflictDialog(view.mContext).showMessage(1)
                }
            }

            // Add view
            else -> {
                FloatViewManager.sortViewsByType()
                var k = 0
                // The loop steps k past leading add views marked invalid. It then either stops
                // because edits are pending, or creates one add view, persists and stops.
                while (true) {
                    if (k < FloatViewManager.addViews.size &&
                        FloatViewManager.addViews[k].invalid
                    ) {
                        k++
                        continue
                    }

                    if (FloatViewManager.hasPendingEdits()) {
                        break
                    }

                    val suspensionAdd = SuspensionAdd(view.mContext)
                    FloatViewManager.addFloatView(suspensionAdd)
                    suspensionAdd.locationObservers.value.add(FloatLocationListener(2))
                    SuspensionKeyboardView.addViews.add(suspensionAdd)
                    suspensionAdd.show()

                    FloatViewManager.persistConfig(AppHelpers.getInstance(), false, 2)
                    break
                }
            }
        }
    }
}
