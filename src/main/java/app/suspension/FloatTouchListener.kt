/*
 * Turns a press-and-drag on a keyboard palette control into placing a new floating control on
 * screen. On ACTION_DOWN it creates a floating view of the kind the mode selects, registers it
 * with FloatViewManager, records it in a static list on SuspensionKeyboardView and shows it. Later
 * ACTION_MOVE and ACTION_UP events recenter that same view at the clamped pointer position. The
 * view and two flags live in Ref holders supplied by the caller, which carry state from one event
 * of a gesture to the next. ACTION_DOWN has to arrive first, because the move and up branches
 * dereference viewRef.element with !!.
 */
package app.suspension

import android.view.MotionEvent
import android.view.View
import com.ellerix.mirrorto.suspensionViews.CrossDirectView
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import com.ellerix.mirrorto.suspensionViews.SuspensionFire
import com.ellerix.mirrorto.suspensionViews.SuspensionFocus
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView
import com.xuexiang.xfloatview.XFloatView
import kotlin.jvm.internal.Ref
import app.common.AppHelpers
import app.dialog.ConflictDialog

/**
 * The mode picks the branch in onTouch. Target is either a Ref.BooleanRef or, for the directional
 * control, a CrossDirectView, and each branch casts it to the type it expects.
 */
class FloatTouchListener private constructor(
    private val mode: Int,
    private val dragState: Ref.BooleanRef,
    private val keyboard: SuspensionKeyboardView,
    private val viewRef: Ref.ObjectRef<XFloatView?>,
    private val target: Any
) : View.OnTouchListener {

    /**
     * Fixes the mode at 3, so onTouch takes the else branch and hands the new SuspensionDirect
     * this CrossDirectView as its callback.
     */
    constructor(
        dragState: Ref.BooleanRef,
        keyboard: SuspensionKeyboardView,
        viewRef: Ref.ObjectRef<XFloatView?>,
        target: CrossDirectView
    ) : this(3, dragState, keyboard, viewRef, target)

    /**
     * The flag ref becomes target, and modes 0, 1 and 2 each cast target back to Ref.BooleanRef.
     */
    constructor(
        dragState: Ref.BooleanRef,
        targetState: Ref.BooleanRef,
        keyboard: SuspensionKeyboardView,
        viewRef: Ref.ObjectRef<XFloatView?>,
        mode: Int
    ) : this(mode, dragState, keyboard, viewRef, targetState)

    /**
     * Every branch returns true, so the listener consumes ACTION_DOWN and keeps receiving the MOVE
     * and UP events of the same gesture. Actions other than these three are consumed without
     * effect.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (mode) {
            // Mode 0 places a SuspensionFire. Here dragState means a view was created on this
            // press, and target means the pointer has moved since then.
            0 -> {
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> {
                        val fireList = SuspensionKeyboardView.fireViews
                        // Only one fire view may exist. With the list empty a new one is made;
                        // otherwise ConflictDialog is shown and dragState stays false, so the
                        // following moves do nothing.
                        if (fireList.size == 0) {
                            this.viewRef.element = SuspensionFire(this.keyboard.getContext())

                            FloatViewManager.addFloatView(this.viewRef.element!!)
                            (this.viewRef.element as SuspensionFire).locationObservers.value.add(
                                FloatLocationListener(
                                    5
                                )
                            )
                            // Adding the view to fireList makes the next press in this mode take
                            // the conflict path.
                            fireList.add(this.viewRef.element!!)
                            (this.viewRef.element as SuspensionFire?)?.show()
                            this.dragState.element = true
                        } else {
                            ConflictDialog(this.keyboard.getContext()).showMessage(1)
                            this.dragState.element = false
                        }
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        // The final placement needs both a created view and at least one MOVE, so
                        // a plain tap leaves the view where show() put it.
                        if (this.dragState.element && (target as Ref.BooleanRef).element) {
                            // The position comes from keyboard.clampToScreen on the raw screen
                            // coordinates and is rounded to whole pixels before moveCenterTo. For
                            // example, 120.6 and 340.4 become 121 and 340.
                            val location = this.keyboard.clampToScreen(
                                this.viewRef.element!!, event.getRawX(), event.getRawY()
                            )
                            this.viewRef.element!!.moveCenterTo(
                                Math.round(location.get(0)),
                                Math.round(location.get(1))
                            )
                        }
                        (this.target as Ref.BooleanRef).element = false
                        return true
                    }

                    // Marks the gesture as moved before moving, so the UP branch knows to apply a
                    // last placement.
                    MotionEvent.ACTION_MOVE -> {
                        (this.target as Ref.BooleanRef).element = true
                        if (this.dragState.element) {
                            val location2 = this.keyboard.clampToScreen(
                                this.viewRef.element!!, event.getRawX(), event.getRawY()
                            )
                            this.viewRef.element!!.moveCenterTo(
                                Math.round(location2.get(0)),
                                Math.round(location2.get(1))
                            )
                        }
                        return true
                    }

                    else -> return true
                }
            }

            // Mode 1 places a SuspensionAdd, with the flag meanings swapped: target means creation
            // is allowed on this press, and dragState means the pointer has moved.
            1 -> {
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> {
                        (target as Ref.BooleanRef).element = true

                        // The flag starts true and is cleared in two cases: when any entry of
                        // addList is not invalid, or when FloatViewManager reports pending edits.
                        // The scan covers indices 0 up to FloatViewManager.addConfigs.size.
                        FloatViewManager.sortViewsByType()
                        val addTotal = FloatViewManager.addConfigs.size
                        val addList = SuspensionKeyboardView.addViews
                        var index = 0
                        // With addList entries invalid, valid, invalid, for example, the loop
                        // stops at index 1 with the flag false, and no view is created.
                        while (index < addTotal) {
                            if (!(addList.get(index) as SuspensionAdd).invalid) {
                                (this.target as Ref.BooleanRef).element = false
                                break
                            }
                            index++
                        }
                        if (FloatViewManager.hasPendingEdits()) {
                            (this.target as Ref.BooleanRef).element = false
                        }
                        // A new view is created only if the flag survived both checks above.
                        if ((target as Ref.BooleanRef).element) {
                            this.viewRef.element = SuspensionAdd(this.keyboard.getContext())

                            FloatViewManager.addFloatView(this.viewRef.element!!)
                            (this.viewRef.element as SuspensionAdd).locationObservers.value.add(
                                FloatLocationListener(
                                    1
                                )
                            )
                            // Registering the view in addList means the next press's scan sees it.
                            addList.add(this.viewRef.element!!)
                            (this.viewRef.element as SuspensionAdd).show()
                        }
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        // Only a newly created view that has moved is placed and then saved
                        // through FloatViewManager.persistConfig. A tap without moves saves
                        // nothing.
                        if (this.dragState.element && (this.target as Ref.BooleanRef).element) {
                            val location3 = this.keyboard.clampToScreen(
                                this.viewRef.element!!, event.getRawX(), event.getRawY()
                            )
                            this.viewRef.element!!.moveCenterTo(
                                Math.round(location3.get(0)),
                                Math.round(location3.get(1))
                            )

                            FloatViewManager.persistConfig(
                                AppHelpers.getInstance(),
                                false,
                                2
                            )
                        }
                        // Both flags are reset here so the next press starts clean.
                        this.dragState.element = false
                        (this.target as Ref.BooleanRef).element = false
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Any move marks the gesture as dragged, even when no view was created,
                        // but only a created view follows the pointer.
                        this.dragState.element = true
                        if ((this.target as Ref.BooleanRef).element) {
                            val location4 = this.keyboard.clampToScreen(
                                this.viewRef.element!!, event.getRawX(), event.getRawY()
                            )
                            this.viewRef.element!!.moveCenterTo(
                                Math.round(location4.get(0)),
                                Math.round(location4.get(1))
                            )
                        }
                        return true
                    }

                    else -> return true
                }
            }

            // Mode 2 repeats the mode 0 flow for a single SuspensionFocus view, with the same flag
            // meanings and the same conflict dialog.
            2 -> {
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> {
                        val list2 = SuspensionKeyboardView.focusViews
                        // Creation is allowed only while focusViews is empty; adding the new view
                        // to it makes later presses show the dialog instead.
                        if (list2.size == 0) {
                            this.viewRef.element = SuspensionFocus(this.keyboard.getContext())

                            FloatViewManager.addFloatView(this.viewRef.element!!)
                            (this.viewRef.element as SuspensionFocus).locationObservers.value.add(
                                FloatLocationListener(
                                    3
                                )
                            )
                            list2.add(this.viewRef.element!!)
                            (this.viewRef.element as SuspensionFocus).show()
                            this.dragState.element = true
                        } else {
                            ConflictDialog(this.keyboard.getContext()).showMessage(1)
                            this.dragState.element = false
                        }
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        if (this.dragState.element && (target as Ref.BooleanRef).element) {
                            val location5 = this.keyboard.clampToScreen(
                                this.viewRef.element!!, event.getRawX(), event.getRawY()
                            )
                            this.viewRef.element!!.moveCenterTo(
                                Math.round(location5.get(0)),
                                Math.round(location5.get(1))
                            )
                        }
                        (this.target as Ref.BooleanRef).element = false
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        (this.target as Ref.BooleanRef).element = true
                        if (this.dragState.element) {
                            val location6 = this.keyboard.clampToScreen(
                                this.viewRef.element!!, event.getRawX(), event.getRawY()
                            )
                            this.viewRef.element!!.moveCenterTo(
                                Math.round(location6.get(0)),
                                Math.round(location6.get(1))
                            )
                        }
                        return true
                    }

                    else -> return true
                }
            }

            else -> {
                // Mode 3 creates a SuspensionDirect on every press, with no limit on how many, and
                // tracks the gesture with dragState alone.
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> {
                        this.viewRef.element = SuspensionDirect(this.keyboard.getContext())

                        FloatViewManager.addFloatView(this.viewRef.element!!)
                        (this.viewRef.element as SuspensionDirect).addCallback(this.target as CrossDirectView)
                        // The new view goes into SuspensionKeyboardView.views rather than a list
                        // of its own kind.
                        SuspensionKeyboardView.views.add(this.viewRef.element!!)
                        (this.viewRef.element as SuspensionDirect).show()
                        return true
                    }

                    MotionEvent.ACTION_UP -> {
                        // dragState turns true only after a MOVE, so a tap leaves the view at its
                        // shown position.
                        if (this.dragState.element) {
                            val location7 = this.keyboard.clampToScreen(
                                this.viewRef.element!!, event.getRawX(), event.getRawY()
                            )
                            this.viewRef.element!!.moveCenterTo(
                                Math.round(location7.get(0)),
                                Math.round(location7.get(1))
                            )
                        }
                        this.dragState.element = false
                        return true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Unlike the other modes, the view follows every move without a creation
                        // check.
                        this.dragState.element = true
                        val location8 = this.keyboard.clampToScreen(
                            this.viewRef.element!!, event.getRawX(), event.getRawY()
                        )
                        this.viewRef.element!!.moveCenterTo(
                            Math.round(location8.get(0)),
                            Math.round(location8.get(1))
                        )
                        return true
                    }

                    else -> return true
                }
            }
        }
    }
}
