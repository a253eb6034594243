/*
 * Swaps a button's background between a focus drawable and its normal drawable as a pointer enters
 * and leaves it. The mode picks the button: 0 is mIvSave, 1 is mIvSwitch, 2 is mIvSetup and 3 is
 * mIvKeyboard on a SuspensionVirtualKeyboardView, and any other value is ivClose on a
 * DialogButtonHelpBinding. target is cast to the type its mode needs on each enter or exit event,
 * so a target of another type throws ClassCastException at that point.
 */
package app.suspension

import android.view.MotionEvent
import android.view.View
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.DialogButtonHelpBinding
import com.ellerix.mirrorto.suspensionViews.SuspensionVirtualKeyboardView

/**
 * One instance serves one button; mode and target are fixed at construction and must agree, for
 * example mode 2 with a SuspensionVirtualKeyboardView.
 */
class HoverListener(
    private val target: Any,
    private val mode: Int,
) : View.OnHoverListener {
    override fun onHover(v: View?, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                // Only ACTION_HOVER_ENTER and ACTION_HOVER_EXIT change the drawable;
                // ACTION_HOVER_MOVE and other actions fall through with no effect.
                when (event!!.action) {
                    MotionEvent.ACTION_HOVER_ENTER -> {
                        (target as SuspensionVirtualKeyboardView).mIvSave.setBackgroundResource(
                            R.drawable.layer_save_focus
                        )
                    }

                    MotionEvent.ACTION_HOVER_EXIT -> {
                        (target as SuspensionVirtualKeyboardView).mIvSave.setBackgroundResource(
                            R.drawable.selector_save
                        )
                    }

                }
            }

            1 -> {
                val view = target as SuspensionVirtualKeyboardView
                // switchOn is read on every event, so the pair of drawables follows the switch
                // state at that moment; if the switch flips while hovered, the exit event restores
                // the normal drawable of the new state.
                if (view.switchOn) {
                    when (event!!.action) {
                        MotionEvent.ACTION_HOVER_ENTER -> {
                            view.mIvSwitch.setBackgroundResource(R.drawable.layer_switch_on_focus)
                        }

                        MotionEvent.ACTION_HOVER_EXIT -> {
                            view.mIvSwitch.setBackgroundResource(R.drawable.selector_switch_on)
                        }
                    }
                } else {
                    when (event!!.action) {
                        MotionEvent.ACTION_HOVER_ENTER -> {
                            view.mIvSwitch.setBackgroundResource(R.drawable.layer_switch_off_focus)
                        }

                        MotionEvent.ACTION_HOVER_EXIT -> {
                            view.mIvSwitch.setBackgroundResource(R.drawable.selector_switch_off)
                        }
                    }
                }
            }

            2 -> {
                when (event!!.action) {
                    MotionEvent.ACTION_HOVER_ENTER -> {
                        (target as SuspensionVirtualKeyboardView).mIvSetup.setBackgroundResource(
                            R.drawable.layer_setup_focus
                        )
                    }

                    MotionEvent.ACTION_HOVER_EXIT -> {
                        (target as SuspensionVirtualKeyboardView).mIvSetup.setBackgroundResource(
                            R.drawable.selector_setup
                        )
                    }
                }
            }

            3 -> {
                when (event!!.action) {
                    MotionEvent.ACTION_HOVER_ENTER -> {
                        (target as SuspensionVirtualKeyboardView).mIvKeyboard.setBackgroundResource(
                            R.drawable.layer_keyboard_focus
                        )
                    }

                    MotionEvent.ACTION_HOVER_EXIT -> {
                        (target as SuspensionVirtualKeyboardView).mIvKeyboard.setBackgroundResource(
                            R.drawable.selector_keyboard
                        )
                    }
                }
            }

            else -> {
                // Covers every mode other than 0 to 3, including negative values.
                when (event!!.action) {
                    MotionEvent.ACTION_HOVER_ENTER -> {
                        (target as DialogButtonHelpBinding).ivClose.setBackgroundResource(
                            R.mipmap.icon_click_turn_off
                        )
                    }

                    MotionEvent.ACTION_HOVER_EXIT -> {
                        (target as DialogButtonHelpBinding).ivClose.setBackgroundResource(
                            R.mipmap.icon_default_turn_off
                        )
                    }
                }
            }
        }
        // Returning false leaves the hover event unconsumed, so the view's own hover handling
        // still runs after the background swap.
        return false
    }
}
