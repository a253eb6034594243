/*
 * Implements one Function1 whose body switches on caseIndex; each case casts the captured target
 * and argument to the types it needs, casts the single invoke parameter, and runs one operation on
 * them. Most cases are completion handlers that take a Throwable cause, effect callbacks that take
 * an EffectScope and return a result object, placement or drawing blocks, or scroll and drag
 * handlers. The rest record writes, filter events, choose an animation spec, handle an activity
 * result and map spans to constraints. The instance holds only its three constructor values, and
 * any change it makes lands on the captured objects. Pairing a caseIndex with objects of other
 * types fails with ClassCastException at the first cast.
 */
package app.dispatch

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.compose.ui.window.PopupLayout
import androidx.fragment.app.FragmentActivity
import animation.AnimatedFloat
import animation.AnimationSpecHolder
import animation.DefaultSpecFactory
import animation.SharedElementState
import animation.SpecFactory
import app.scroll.DeltaAccumulator
import app.scroll.DragDelta
import app.scroll.DragScope
import app.scroll.DraggableNode
import app.scroll.ScrollController
import app.scroll.ScrollEvent
import app.scroll.ScrollOrientation
import app.scroll.ScrollRequest
import app.scroll.ScrollScopeHolder
import app.scroll.VelocityEvent
import app.log.CallbackRequestCode
import channels.BufferedChannel
import channels.ChannelResults
import coroutines.CancellableContinuation
import coroutines.CoroutineLauncher
import coroutines.Deferred
import coroutines.StartMode
import drawing.DrawCalls
import exceptions.Exceptions
import geometry.IntOffsets
import graphics.BlockLayerNode
import graphics.DrawBrush
import graphics.GraphicsLayerNode
import graphics.GraphicsPath
import graphics.PathOutline
import handlers.UndeliveredHandlers
import input.InputEvent
import insets.InsetsHolder
import kotlin.jvm.internal.Lambda
import layout.EventPredicate
import layout.PlacementScope
import layout.Placeable
import lazy.ConstraintsProvider
import lazy.ItemSpan
import lazy.MeasuredItem
import lines.LineProvider
import modifier.ModifierNode
import nodes.DrawScope
import nodes.NodeLocals
import offsets.OffsetOps
import packing.VelocityPacking
import platform.CompositionLocals
import platform.ViewConfig
import popup.PopupDisposeResult
import popup.PositionProvider
import registry.Registry
import registry.RegistryEntry
import registry.RegistryImpl
import scopes.ContextScope
import tracking.TrackerUtils
import transition.AnimationEntry
import transition.AnimationSpec
import transition.Segment
import transition.Specs
import transition.Transition
import transition.TransitionAnimation
import transition.TransitionChild
import transition.TransitionDisposeResult
import transition.TransitionGroup
import transition.TransitionUpdateBlock
import ui.LayoutInfo
import ui.NodeHandle
import unit.Offsets
import unit.PackedConstraints
import unit.PackedSize
import unit.Velocities
import velocity.DragVelocityTracker
import workers.ChannelHolder
import java.util.concurrent.CancellationException

// Shared one-argument function body; caseIndex selects which captured operation runs
// on target and argument.
class DispatchLambda(
    val caseIndex: Int,
    val target: Any?,
    val argument: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // caseIndex is fixed at construction, so every call on one instance takes the same branch;
        // any index not listed, negatives included, reaches the else branch, which expects a
        // PlacementScope parameter.
        when (caseIndex) {
            0 -> {
                // The cause is cast but not used, so the awaiter is removed whether the wait ended
                // normally or by cancellation.
                val cause = p0 as Throwable?
                val clock = target as MLinkedHashSet
                val lock = clock.lock
                val awaiter = argument as FrameAwaiter
                // The removal, the emptiness check and the flag reset all run under one lock, so
                // the flag is set to 0 only when the set seen inside that lock is empty.
                synchronized(lock) {
                    clock.awaiters.remove(awaiter)
                    if (clock.awaiters.isEmpty()) {
                        clock.awaiterFlag.set(0)
                    }
                }
                return kotlin.Unit
            }
            1 -> {
                val cause = p0 as Throwable?
                val callback = target as ResponseCallback
                val lock = callback.lock
                val continuation = argument as CancellableContinuation<*>
                // The continuation is removed under the callback's lock whatever the cause; a
                // continuation already removed leaves the list unchanged.
                synchronized(lock) {
                    (callback.awaiters as ArrayList<Any?>).remove(continuation)
                }
                return kotlin.Unit
            }
            2 -> {
                val cause = p0 as Throwable?
                val controller = target as LifecycleController
                val lock = controller.lock
                val closeCause = argument as Throwable?
                synchronized(lock) {
                    val exception = cause
                    val caughtException = closeCause
                    // The completion cause is attached to closeCause as suppressed only when both
                    // are non-null and the cause is not a CancellationException; for example,
                    // closeCause IOException with cause IllegalStateException yields the
                    // IOException carrying the IllegalStateException, while a cancellation cause
                    // leaves it untouched.
                    if (caughtException != null && exception != null) {
                        val ex = if (exception is CancellationException) null else exception
                        if (ex != null) { Exceptions.addSuppressed(caughtException, ex) }
                    }
                    // closeCause is stored even when null, and the state moves to ShutDown on
                    // every path through the lock.
                    controller.closeCause = caughtException
                    controller.state.setValue(LifecycleState.ShutDown)
                }
                return kotlin.Unit
            }
            3 -> {
                // The write is recorded first and then passed to the optional observer; a null
                // observer skips only that second step.
                val value = p0
                (target as WriteRecorder).recordWriteOf(value)
                val observer = argument as WriteObserver?
                observer?.onWrite(value)
                return kotlin.Unit
            }
            4 -> {
                val cause = p0 as Throwable?
                val completer = target as androidx.concurrent.futures.k_2
                // Three outcomes: a CancellationException cause, any other non-null cause, and a
                // null cause, which reads the completed value of the Deferred argument.
                if (cause != null) {
                    if (cause is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.b(cause)
                    }
                } else {
                    completer.a((argument as Deferred).completedValue())
                }
                return kotlin.Unit
            }
            5 -> {
                val scope = p0 as EffectScope?
                val popup = target as PopupLayout
                // The provider is set before the further call on the popup, and each invocation
                // returns a new PopupDisposeResult.
                popup.setPositionProvider(argument as PositionProvider)
                popup.l()
                return PopupDisposeResult()
            }
            6 -> {
                // Returns the captured node only when the predicate yields true for this event,
                // otherwise null; a predicate result that is not a Boolean throws
                // ClassCastException.
                val event = p0 as InputEvent?
                return (if ((target as EventPredicate).invoke(event) as Boolean) argument as ModifierNode? else null)
            }
            7 -> {
                val scope = p0 as PlacementScope
                // Cases 7 and 8 differ only in the node type that supplies the layer block; both
                // place the target via placeWithLayerBlock with that block.
                val layerBlock = (argument as BlockLayerNode).layerBlock
                PlacementScope.placeWithLayerBlock(scope, target as Placeable, layerBlock)
                return kotlin.Unit
            }
            8 -> {
                val scope = p0 as PlacementScope
                val layerBlock = (argument as GraphicsLayerNode).layerBlock
                PlacementScope.placeWithLayerBlock(scope, target as Placeable, layerBlock)
                return kotlin.Unit
            }
            9 -> {
                val scope = p0 as PlacementScope
                // The animated float is read on every placement pass and used as the z-index; the
                // placeable goes at (0, 0) plus its apparentOffset, after prepareForPlacement has
                // run.
                val zIndex = (argument as AnimatedFloat).value.getFloatValue()
                val placeable = target as Placeable
                val position = IntOffsets.of(0, 0)
                PlacementScope.prepareForPlacement(scope, placeable)
                placeable.placeAt(Offsets.plus(position, placeable.apparentOffset), zIndex, null)
                return kotlin.Unit
            }
            10 -> {
                val segment = p0 as Segment
                val state = target as SharedElementState
                // Sizes for the segment's initial and target states are looked up in state.sizes;
                // a missing entry counts as the packed size 0L.
                val initialEntry = state.sizes.get(segment.initialState()) as ValueState?
                val initialSize = if (initialEntry != null) (initialEntry.getValue() as PackedSize).packed else 0L
                val targetKey = segment.targetState()
                val targetEntry = state.sizes.get(targetKey) as ValueState?
                val targetSize = if (targetEntry != null) (targetEntry.getValue() as PackedSize).packed else 0L
                // A spec from the factory is used only when both the factory and its result are
                // non-null; in every other case the default spring spec is returned.
                val factory = (argument as AnimationSpecHolder).specFactory.getValue() as SpecFactory?
                if (factory != null) {
                    // The factory is cast to DefaultSpecFactory, so any other SpecFactory
                    // implementation throws here.
                    val spec = (factory as DefaultSpecFactory).block.invoke(PackedSize(initialSize), PackedSize(targetSize)) as AnimationSpec?
                    if (spec != null) {
                        return spec
                    }
                }
                return Specs.spring(0.0f, null, 7)
            }
            11 -> {
                val scope = p0 as EffectScope?
                val holder = target as androidx.compose.foundation.lazy.layout.e0_2
                val items = holder.c as MutableCollection<Any?>
                val item = argument
                items.remove(item)
                // Cases 11, 12, 14, 15, 16 and 27 return the same result type, told apart by its
                // first argument, 0 to 5, together with the objects the case touched.
                return androidx.compose.foundation.lazy.layout.d0_2(0, holder, item)
            }
            12 -> {
                val scope = p0 as EffectScope?
                val group = target as TransitionGroup
                val children = group.children
                val child = argument as TransitionChild
                // The child is added before active is set to true, so anything reading children
                // after seeing active already finds it there.
                children.add(child)
                group.active.setValue(true)
                return androidx.compose.foundation.lazy.layout.d0_2(1, group, child)
            }
            13 -> {
                val scope = p0 as EffectScope?
                val start = StartMode.UNDISPATCHED
                val transition = argument as Transition
                val block = TransitionUpdateBlock(transition, null)
                // The update block for the argument transition is launched in the captured scope
                // with UNDISPATCHED start, and each invocation returns a new
                // TransitionDisposeResult.
                CoroutineLauncher.launch(target as ContextScope, null, start, block, 1)
                return TransitionDisposeResult()
            }
            14 -> {
                val scope = p0 as EffectScope?
                val transition = target as Transition
                val childTransitions = transition.childTransitions
                val child = argument as Transition
                childTransitions.add(child)
                return androidx.compose.foundation.lazy.layout.d0_2(2, transition, child)
            }
            15 -> {
                val scope = p0 as EffectScope?
                val transition = target as Transition
                // Unlike cases 14 and 16, nothing is added to the transition; only the result
                // object is built around the animation.
                return androidx.compose.foundation.lazy.layout.d0_2(3, transition, argument as TransitionAnimation)
            }
            16 -> {
                val scope = p0 as EffectScope?
                val transition = target as Transition
                val animations = transition.animations
                val entry = argument as AnimationEntry
                animations.add(entry)
                return androidx.compose.foundation.lazy.layout.d0_2(4, transition, entry)
            }
            17 -> {
                val drawScope = p0 as DrawScope
                // Content is drawn first and the path with the brush second, so the path lands
                // over the content; case 18 does the same with a GraphicsPath taken directly
                // instead of from a PathOutline.
                drawScope.drawContent()
                DrawCalls.drawPath(drawScope, (target as PathOutline).path, argument as DrawBrush, 0.0f, null, 60)
                return kotlin.Unit
            }
            18 -> {
                val drawScope = p0 as DrawScope
                drawScope.drawContent()
                DrawCalls.drawPath(drawScope, target as GraphicsPath, argument as DrawBrush, 0.0f, null, 60)
                return kotlin.Unit
            }
            19 -> {
                val cause = p0 as Throwable?
                (target as Registry as RegistryImpl).unregister(argument as RegistryEntry)
                return kotlin.Unit
            }
            20 -> {
                val result = p0 as ActivityResult
                // -1 is Activity.RESULT_OK; only then is the result forwarded with the login
                // request code, resultCode and data, and any other code, cancel included, finishes
                // the activity.
                if (result.resultCode == -1) {
                    (target as com.facebook.login.v_2).b().k(CallbackRequestCode.Login.code(), result.resultCode, result.data)
                } else {
                    (argument as FragmentActivity).finish()
                }
                return kotlin.Unit
            }
            21 -> {
                val cause = p0 as Throwable?
                (target as CallbackLambda).invoke(cause)
                val holder = argument as ChannelHolder
                (holder.channel as BufferedChannel).close(cause, false)
                // Hand every element still buffered to the undelivered-element handler.
                do {
                    // Once the channel is empty, getOrNull returns null and the loop ends; each
                    // non-null element goes to the handler with the same cause.
                    val element = ChannelResults.getOrNull((holder.channel as BufferedChannel).tryReceive())
                        ?.also { UndeliveredHandlers.handler.invoke(it, cause) }
                } while (element != null)
                return kotlin.Unit
            }
            22 -> {
                val cause = p0 as Throwable?
                (target as NodeHandle).owner.remove(argument as ScrollRequest)
                return kotlin.Unit
            }
            23 -> {
                val layoutInfo = p0 as LayoutInfo
                val tracker = target as DragVelocityTracker
                // The last pointer data is added before the velocity is calculated, and reset
                // follows straight after, so the next gesture starts with no samples.
                TrackerUtils.addPointer(tracker, layoutInfo)
                val local = CompositionLocals.viewConfiguration
                val event = argument as ScrollEvent
                // The maximum fling velocity from the current view configuration is packed into
                // both axes and passed to calculate as the limit.
                val maxVelocity = (NodeLocals.currentValueOf(event, local) as ViewConfig).maxFlingVelocity()
                val velocity = tracker.calculate(VelocityPacking.pack(maxVelocity, maxVelocity))
                tracker.reset()
                val channel = event.channel
                if (channel != null) {
                    val x = Velocities.x(velocity)
                    val y = Velocities.y(velocity)
                    // A NaN component is sent as 0, so (NaN, 1200) becomes (0, 1200); when the
                    // event has no channel the velocity is computed and dropped.
                    val packed = VelocityPacking.pack(if (x.isNaN()) 0.0f else x, if (!y.isNaN()) y else 0.0f)
                    channel.trySend(VelocityEvent(packed))
                }
                return kotlin.Unit
            }
            24 -> {
                val delta = (p0 as DragDelta).packed
                val node = argument as DraggableNode
                // Reverse direction negates the whole delta before one axis is picked; a delta of
                // (5, -20) on a reversed vertical node gives dragBy(20).
                val scrollDelta = OffsetOps.times(delta, (if (node.reverseDirection) -1.0f else 1.0f))
                val orientation = node.orientation
                val axisDelta = if (orientation == ScrollOrientation.Vertical) OffsetOps.y(scrollDelta) else OffsetOps.x(scrollDelta)
                (target as DragScope).dragBy(axisDelta)
                return kotlin.Unit
            }
            25 -> {
                val delta = (p0 as DragDelta).packed
                val offset = if ((argument as ScrollController).orientation == ScrollOrientation.Horizontal) OffsetOps.copy(1, delta, 0.0f) else OffsetOps.copy(2, delta, 0.0f)
                val controller = (target as ScrollScopeHolder).controller
                // source is set to 1 before either path and is passed on to applyToScroll.
                controller.source = 1
                val overscroll = controller.overscroll
                // Overscroll handles the offset only when it exists and the state can scroll in at
                // least one direction; otherwise the offset goes straight to performScroll.
                if (overscroll != null && (controller.state.canScrollForward() || controller.state.canScrollBackward())) {
                    overscroll.applyToScroll(offset, controller.source, controller.scrollBlock)
                } else {
                    ScrollController.performScroll(controller, controller.scope, offset, 1)
                }
                return kotlin.Unit
            }
            26 -> {
                (p0 as Number).toLong()
                // The numeric parameter is converted and discarded. pendingDelta is zeroed before
                // the callback runs, so a delta added during the callback is kept for the next
                // call; pending 12.5 invokes the callback with 12.5 and leaves 0.
                val accumulator = target as DeltaAccumulator
                val pending = accumulator.pendingDelta
                accumulator.pendingDelta = 0.0f
                (argument as Function1<Float, Any?>).invoke(pending)
                return kotlin.Unit
            }
            27 -> {
                val scope = p0 as EffectScope?
                val holder = target as InsetsHolder
                val count = holder.accessCount
                val view = argument as View
                // Only the first access, with count 0, installs the listener, requests insets if
                // the view is already attached and registers for attach-state changes; later calls
                // just raise accessCount.
                if (count == 0) {
                    val listener = holder.insetsListener
                    androidx.core.view.T_2.u(view, listener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    androidx.core.view.f0_2.r(view, listener)
                }
                holder.accessCount++
                return androidx.compose.foundation.lazy.layout.d0_2(5, holder, view)
            }
            28 -> {
                // Each span maps to a pair of item index and child constraints; indices count up
                // from firstIndex and startSpan sums the earlier spans, so firstIndex 10 with
                // spans 2 and 1 gives (10, constraints(0, 2)) and (11, constraints(2, 1)).
                val lineIndex = (p0 as Number).toInt()
                val line = (target as LineProvider).getLine(lineIndex)
                val spans = line.spans as List<*>
                val arrayList = ArrayList<Any?>(spans.size)
                val count = spans.size
                var index = line.firstIndex
                var startSpan = 0
                for (spanIndex in 0 until count) {
                    // Long.toInt keeps only the low 32 bits of the packed span value.
                    val span = (spans[spanIndex] as ItemSpan).packed.toInt()
                    val itemIndex: Int = index
                    val constraints = (argument as ConstraintsProvider).childConstraints(startSpan, span)
                    arrayList.add(Pair(itemIndex, PackedConstraints(constraints)))
                    index++
                    startSpan += span
                }
                return arrayList
            }
            else -> {
                // Places every placeable of every measured item in list order; an item whose
                // mainAxisLayoutSize is still Integer.MIN_VALUE throws before its own placeables
                // are placed, though items before it are already placed.
                val scope = p0 as PlacementScope
                val items = target as ArrayList<*>
                val size = items.size
                var index = 0
                while (index < size) {
                    val item = items[index] as MeasuredItem
                    if (item.mainAxisLayoutSize == Integer.MIN_VALUE) {
                        throw java.lang.IllegalArgumentException("position() should be called first")
                    }
                    val placeables = item.placeables
                    var placeableIndex = 0
                    val count = placeables.size
                    while (placeableIndex < count) {
                        val placeable = placeables[placeableIndex] as Placeable
                        val isVertical = item.isVertical
                        var offset = item.offset
                        val key = item.key
                        // notifyPlaced runs for each placeable, with its index and the item key,
                        // before that placeable's position is computed.
                        item.itemAnimator.notifyPlaced(placeableIndex, key)
                        // Mirror the offset along the main axis when the layout is reversed.
                        if (item.reverseLayout) {
                            // For a vertical item in a 1000-pixel main axis, y 100 with height 50
                            // becomes 1000 - 100 - 50 = 850 and x is kept; horizontal items mirror
                            // x using the width and keep y.
                            offset = IntOffsets.of(
                                if (isVertical) (offset shr 32).toInt()
                                else item.mainAxisLayoutSize - (offset shr 32).toInt() - (if (isVertical) placeable.height else placeable.width),
                                if (isVertical) item.mainAxisLayoutSize - (offset and 0xffffffffL).toInt() - (if (isVertical) placeable.height else placeable.width)
                                else (offset and 0xffffffffL).toInt()
                            )
                        }
                        // visualOffset is added after the mirroring, so it is applied as is and
                        // never reversed.
                        val position = Offsets.plus(offset, item.visualOffset)
                        if (isVertical) {
                            PlacementScope.placeWithLayerAt(scope, placeable, position)
                        } else {
                            PlacementScope.placeRelativeWithLayerAt(scope, placeable, position)
                        }
                        ++placeableIndex
                    }
                    ++index
                }
                (argument as ObservedState).getValue()
                return kotlin.Unit
            }
        }
    }
}
