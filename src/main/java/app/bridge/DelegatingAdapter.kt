/*
 * Wraps one untyped target object and exposes it through many unrelated interfaces, with each
 * method casting target to the one type it needs. The constructors decide what target holds: an
 * object passed in, an AtomicInteger, ArrayDeque or LongSparseMap chosen by an int, a Holder
 * around springs, or an Activity. Only the methods that match that type can be called on a given
 * instance. Several groups keep state in target across calls. acquire and release share a bounded
 * pool on the deque, process keeps per-pointer history in the LongSparseMap, and the
 * SmartRefreshLayout methods read and write the layout's spinner and state fields, with setState
 * calling animSpinner. The other methods forward to an image reader wrapper, preferences editor,
 * activity or completer, or copy metadata values into a HeaderBuilder.
 */
package app.bridge

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Paint
import android.os.SystemClock
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.view.menu.p_2
import androidx.appcompat.widget.I0_2
import androidx.appcompat.widget.j0_2
import androidx.appcompat.widget.u1_2
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.ui.platform.AndroidComposeView
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import androidx.drawerlayout.widget.DrawerLayout
import app.accessibility.CommandArguments
import app.accessibility.SendEmailSuccessCallback
import app.animation.AnimationVector
import app.animation.FloatSpring
import app.animation.VectorizedSpec
import app.callbacks.ListenerAdapter
import app.capture.ImageMetadata
import app.checks.Preconditions
import app.collection.LongSparseMap
import app.common.ClickListener3
import app.common.ImageAvailableListener
import app.common.TagBundle
import app.common.VectorSprings
import app.constants.ClassLiteral
import app.coroutines.CompletableResult
import app.coroutines.JobState
import app.dialog.DismissCallback
import app.dispatch.ContextHolder
import app.dispatch.ObservableState
import app.dispatch.OpenHelperConfig
import app.dispatch.SnapshotStates
import app.dispatch.StatePolicies
import app.dispatch3.ActivityStarter
import app.dispatch3.LoaderCallbacks
import app.emoji.EmojiLoader
import app.header.ArrayCollector
import app.header.HeaderBuilder
import app.header.HeaderKind
import app.holder2.TaggedHolder
import app.image.ImageProxy
import app.image.SettableImageProxy
import app.image.SizePacking
import app.imageinfo.ImageInfoWrapper
import app.imaging.ImageReaderWrapper
import app.input.PointerInputChange
import app.input.PointerInputData
import app.input.PointerRecord
import app.metadata.ArrayVisitor
import app.metadata.CopySuccessClickListener
import app.parcel.PackedOffsetParts
import app.parcel.PackedSizeParts
import app.pointerinput.PointerInputBatch
import app.pool.PooledEntry
import app.refreshstate.RefreshState
import app.refreshstate.SpinnerStyle
import app.result.ActivityResultHandler
import app.springs.SingleSpring
import app.sqlcallback.OpenHelperCallback
import app.sqlite.OpenHelper
import app.sqlite.OpenHelperFactory
import app.sqliteframework.FrameworkOpenHelper
import app.track.Holder
import app.util4.ClassRef
import app.util4.Name
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.e_2
import com.facebook.login.F_2
import com.google.android.gms.internal.play_billing.zzb
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

class DelegatingAdapter : ClickListener3, DismissCallback, ActivityStarter, l_2,
    CopySuccessClickListener, OpenHelperFactory, j0_2, u1_2, I0_2, VectorizedSpec, ActivityResultHandler, F_2,
    SendEmailSuccessCallback {

    /**
     * Holds whatever the constructor or caller supplied. Most methods cast it to their own type,
     * so calling a method meant for a different target throws ClassCastException. With the
     * no-argument constructor it stays null until assigned.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * kind 24 gives an AtomicInteger starting at 0. kind 28 gives the ArrayDeque that acquire and
     * release use. Any other value gives the LongSparseMap that process keeps pointer history in.
     */
    constructor(kind: Int) {
        when (kind) {
            24 -> target = AtomicInteger(0)
            28 -> target = ArrayDeque<Any?>()
            else -> target = LongSparseMap(null)
        }
    }

    /**
     * With a visibilityThreshold the springs are built per vector through VectorSprings. Without
     * one, a SingleSpring gets a FloatSpring with its threshold fixed at 0.01f. Either result is
     * wrapped in a Holder, and getValueFromNanos, getVelocityFromNanos, getDurationNanos and
     * getEndVelocity forward to that Holder.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimationVector?) {
        val animations: Any
        if (visibilityThreshold != null) {
            animations = VectorSprings(dampingRatio, stiffness, visibilityThreshold)
        } else {
            val single = SingleSpring()
            animations = single
            single.spring = FloatSpring(dampingRatio, stiffness, 0.01f)
        }
        target = Holder(animations, 12)
    }

    constructor(activity: Activity) {
        target = activity
    }

    /**
     * Leaves target null, so it must be set through the field before calling any method that casts
     * it.
     */
    constructor()

    /**
     * When the loader's getLoadState returns 1, the result is a fixed true state. Otherwise a
     * snapshot state starting at false is handed to a LoadStateCallback registered with the
     * loader, and that same state object is returned, so whatever the callback writes is what
     * callers read.
     */
    fun getLoadState(): ObservableState {
        val loader = EmojiLoader.get()
        val state: ObservableState
        if (loader.getLoadState() == 1) {
            state = FixedState(true)
        } else {
            val mutableState: ParcelableSnapshotMutableState = SnapshotStates.mutableStateOf(false, StatePolicies.DEFAULT)
            loader.registerInitCallback(LoadStateCallback(mutableState, this))
            state = mutableState
        }
        return state
    }

    /**
     * Shrinks the holder's size by the combined drag offsets, then shifts its transform by the
     * start point. With width 300, startX 10 and oldTouchX 20, the new width is 270 and
     * translate(10, startY) follows.
     */
    fun updateFromDrag(startX: Float, startY: Float, oldTouchX: Float, oldTouchY: Float) {
        val holder = target as ContextHolder
        val transform = holder.getTransform()
        val size = SizePacking.pack(
            PackedSizeParts.width(holder.getSize()) - (oldTouchX + startX),
            PackedSizeParts.height(holder.getSize()) - (oldTouchY + startY)
        )
        // The check runs before setSize and translate, so a drag that would make either dimension
        // negative throws IllegalArgumentException and leaves the holder unchanged.
        require(PackedSizeParts.width(size) >= 0.0f && PackedSizeParts.height(size) >= 0.0f) {
            "Width and height must be greater than or equal to zero"
        }
        holder.setSize(size)
        transform.translate(startX, startY)
    }

    /**
     * Stores newSpinner in b and propagates it in three steps: a pull or release state when
     * isOpening, then the offset through r1, then header and footer movement callbacks. oldSpinner
     * keeps the previous b so each step can tell which side the spinner came from.
     */
    fun finishSpinnerStateChange(newSpinner: Int, isOpening: Boolean) {
        val layout = target as SmartRefreshLayout
        // An unchanged spinner returns early, unless p1 or q1 supports horizontal drag, in which
        // case the method goes on so the later onHorizontalDrag calls can still run.
        if (layout.b == newSpinner) {
            val header = layout.p1
            if (header == null || !header.isSupportHorizontalDrag()) {
                val footer = layout.q1
                if (footer == null || !footer.isSupportHorizontalDrag()) {
                    return
                }
            }
        }
        val oldSpinner = layout.b
        layout.b = newSpinner
        // States change only while w1 is dragging or opening. With f1 200 and n1 1.0, a spinner of
        // 250 requests ReleaseToRefresh and 150 requests PullDownToRefresh. With h1 100 and o1
        // 1.0, -120 requests ReleaseToLoad and -50 requests PullUpToLoad, and both of these need S
        // to be false.
        if (isOpening) {
            val viceState = layout.w1
            if (viceState.isDragging || viceState.isOpening) {
                if (newSpinner > layout.f1 * layout.n1) {
                    // Once v1 is ReleaseToTwoLevel, passing the refresh threshold does not request
                    // ReleaseToRefresh again.
                    if (layout.v1 != RefreshState.ReleaseToTwoLevel) {
                        layout.u1.setState(RefreshState.ReleaseToRefresh)
                    }
                } else if (-newSpinner > layout.h1 * layout.o1 && !layout.S) {
                    layout.u1.setState(RefreshState.ReleaseToLoad)
                } else if (newSpinner < 0 && !layout.S) {
                    layout.u1.setState(RefreshState.PullUpToLoad)
                } else if (newSpinner > 0) {
                    layout.u1.setState(RefreshState.PullDownToRefresh)
                }
            }
        }
        // offset is the value r1 receives and changed says whether to send it. For newSpinner 80
        // with j(E, p1) true, offset is 80. For -30 with j(F, q1) true, offset is -30. A spinner
        // that crosses from the other side sends 0.
        if (layout.r1 != null) {
            var offset: Int
            var changed: Boolean
            if (newSpinner >= 0) {
                val header = layout.p1
                if (header != null) {
                    if (layout.j(layout.E, header)) {
                        offset = newSpinner
                        changed = true
                    } else if (oldSpinner >= 0) {
                        offset = 0
                        changed = false
                    } else {
                        offset = 0
                        changed = true
                    }
                } else {
                    offset = 0
                    changed = false
                }
            } else {
                offset = 0
                changed = false
            }
            // A spinner of exactly 0 passes both tests, so the footer result, when it applies,
            // replaces the header result.
            if (newSpinner <= 0) {
                val footer = layout.q1
                if (footer != null) {
                    if (layout.j(layout.F, footer)) {
                        offset = newSpinner
                        changed = true
                    } else if (oldSpinner > 0) {
                        offset = 0
                        changed = true
                    }
                }
            }
            if (changed) {
                layout.r1.moveSpinner(offset, layout.r, layout.s)
                // In this case the footer view is shifted down by the positive part of offset, so
                // a negative offset leaves its translationY at 0.
                if (layout.S && layout.T && layout.G && layout.j(layout.E, layout.p1) && layout.i(layout.B)) {
                    layout.q1.getView().translationY = max(0, offset).toFloat()
                }
                val fixedBehind = SpinnerStyle.FIXED_BEHIND
                // headerBehind is true when y1 is nonzero, or when C is set and p1 uses
                // FIXED_BEHIND. footerBehind is the same test with z1, D and q1. Each one triggers
                // invalidate only for movement on its own side, including a move away from that
                // side.
                val headerBehind = !((!layout.C || layout.p1 == null || layout.p1.getSpinnerStyle() != fixedBehind) && layout.y1 == 0)
                val footerBehind = !((!layout.D || layout.q1 == null || layout.q1.getSpinnerStyle() != fixedBehind) && layout.z1 == 0)
                if (headerBehind && (offset >= 0 || oldSpinner > 0) || footerBehind && (offset <= 0 || oldSpinner < 0)) {
                    layout.invalidate()
                }
            }
        }
        val scale = SpinnerStyle.SCALE
        val translate = SpinnerStyle.TRANSLATE
        // Runs for any non-negative spinner and also when a positive spinner turns negative, in
        // which case max gives 0 and the header is told it is back at 0. It needs i(A) to hold, or
        // v1 to be RefreshFinish while not opening.
        if ((newSpinner >= 0 || oldSpinner > 0) && layout.p1 != null) {
            val spinner = max(newSpinner, 0)
            val headerHeight = layout.f1
            val maxDragHeight = (headerHeight * layout.l1).toInt()
            // percent measures the pull against f1: spinner 150 with f1 200 gives 0.75, and an f1
            // of 0 divides by 1 instead, giving 150.0. maxDragHeight scales f1 by l1, so 200 with
            // l1 2.5 gives 500.
            val percent = spinner * 1.0f / (if (headerHeight == 0) 1 else headerHeight)
            if (layout.i(layout.A) || layout.v1 == RefreshState.RefreshFinish && !isOpening) {
                if (oldSpinner != layout.b) {
                    // TRANSLATE moves the view by the whole spinner b, while SCALE only requests a
                    // new layout. onMoving runs for both, but only when b actually changed.
                    if (layout.p1.getSpinnerStyle() == translate) {
                        layout.p1.getView().translationY = layout.b.toFloat()
                        if (layout.y1 != 0 && layout.s1 != null && !layout.j(layout.E, layout.p1)) {
                            layout.invalidate()
                        }
                    } else if (layout.p1.getSpinnerStyle() == scale) {
                        layout.p1.getView().requestLayout()
                    }
                    layout.p1.onMoving(isOpening, spinner, headerHeight, maxDragHeight, percent)
                }
                if (isOpening && layout.p1.isSupportHorizontalDrag()) {
                    // Horizontal progress divides j by the layout width, with a width of 0
                    // replaced by 1 to avoid dividing by zero.
                    val offsetX = layout.j.toInt()
                    val width = layout.width
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    layout.p1.onHorizontalDrag(percentX, offsetX, width)
                }
            }
        }
        // Mirror of the header block for q1. The spinner is negated so the footer gets a positive
        // distance (newSpinner -60 gives 60). It also runs when a negative spinner returns to
        // positive, so the footer sees 0.
        if ((newSpinner <= 0 || oldSpinner < 0) && layout.q1 != null) {
            val spinner = -min(newSpinner, 0)
            val footerHeight = layout.h1
            val maxDragHeight = (footerHeight * layout.m1).toInt()
            val percent = spinner * 1.0f / (if (footerHeight == 0) 1 else footerHeight)
            if (layout.i(layout.B) || layout.v1 == RefreshState.LoadFinish && !isOpening) {
                if (oldSpinner != layout.b) {
                    if (layout.q1.getSpinnerStyle() == translate) {
                        // Here b is zero or negative, so TRANSLATE moves the footer view upward by
                        // the pull distance.
                        layout.q1.getView().translationY = layout.b.toFloat()
                        if (layout.z1 != 0 && layout.s1 != null && !layout.j(layout.F, layout.q1)) {
                            layout.invalidate()
                        }
                    } else if (layout.q1.getSpinnerStyle() == scale) {
                        layout.q1.getView().requestLayout()
                    }
                    layout.q1.onMoving(isOpening, spinner, footerHeight, maxDragHeight, percent)
                }
                if (isOpening && layout.q1.isSupportHorizontalDrag()) {
                    val offsetX = layout.j.toInt()
                    val width = layout.width
                    val percentX = layout.j / (if (width != 0) width else 1)
                    layout.q1.onHorizontalDrag(percentX, offsetX, width)
                }
            }
        }
    }

    /**
     * Needs the kind 28 constructor. poll returns null on an empty deque, so a fresh PooledEntry
     * is made in that case. release locks the same deque, so polling and offering never
     * interleave.
     */
    fun acquire(): PooledEntry {
        val entry = synchronized(target as ArrayDeque<*>) {
            (target as ArrayDeque<*>).poll() as PooledEntry?
        }
        return entry ?: PooledEntry()
    }

    /**
     * An entry offered at the limit is not kept. ArrayDeque rejects null, so passing null throws
     * NullPointerException inside the lock.
     */
    fun release(entry: PooledEntry?) {
        synchronized(target as ArrayDeque<*>) {
            @Suppress("UNCHECKED_CAST")
            val pool = target as ArrayDeque<PooledEntry?>
            // the pool keeps at most ten entries
            if (pool.size < 10) {
                pool.offer(entry)
            }
        }
    }

    /**
     * Requires target to be a CompletableResult. A null billingResult throws at the !! before
     * anything completes, and the list is passed on as given.
     */
    fun onBillingResult(billingResult: e_2?, list: ArrayList<*>?) {
        val deferred: JobState = target as CompletableResult
        deferred.completeWith(com.android.billingclient.api.m_2(billingResult!!, list))
    }

    /**
     * Builds one PointerInputChange per pointer by pairing each new sample with the record stored
     * for its id in target, then updates that record. The result map and the batch are returned
     * together.
     */
    fun process(batch: PointerInputBatch, view: AndroidComposeView): TaggedHolder {
        val changes = batch.changes as ArrayList<*>
        val result = LongSparseMap(changes.size)
        val count = changes.size
        for (index in 0 until count) {
            val data = changes[index] as PointerInputData
            val previous = target as LongSparseMap
            val last = previous.get(data.id) as PointerRecord?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no stored record has its previous uptime and position set equal to
            // the current ones, and previousDown set to false.
            if (last == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // Otherwise the previous values come from the stored record. For example, pointer
                // 3 pressed at uptime 100 and moved at 116 gets previousUptime 100 and
                // previousDown true in the second batch.
                previousPosition = view.A(last.positionOnScreen)
                previousUptime = last.uptime
                previousDown = last.down
            }
            result.put(
                data.id,
                PointerInputChange(
                    data.id, data.uptime, data.position, data.down, data.pressure,
                    previousUptime, previousPosition, previousDown, data.type,
                    data.historical, data.scrollDelta, data.originalEventPosition
                )
            )
            // Only pressed pointers stay recorded. A release removes the id, so the next press
            // with that id starts with no history.
            if (data.down) {
                previous.put(data.id, PointerRecord(data.down, data.uptime, data.positionOnScreen))
            } else {
                previous.remove(data.id)
            }
        }
        return TaggedHolder(17, result, batch)
    }

    /**
     * Writes through the editor in target, and nothing is committed until apply is called.
     */
    fun putString(key: String, value: String?) {
        (target as SharedPreferences.Editor).putString(key, value)
    }

    /**
     * Creates the shared Paint once, on the first nonzero color, and stores the color in y1 when
     * internal equals p1 or in z1 when it equals q1. finishSpinnerStateChange reads y1 and z1 when
     * deciding to invalidate. An object matching neither is ignored.
     */
    fun requestDrawBackground(internal: InternalAbstract, backgroundColor: Int) {
        val layout = target as SmartRefreshLayout
        if (layout.s1 == null && backgroundColor != 0) {
            layout.s1 = Paint()
        }
        if (internal.equals(layout.p1)) {
            layout.y1 = backgroundColor
        } else if (internal.equals(layout.q1)) {
            layout.z1 = backgroundColor
        }
    }

    /**
     * Translating to the pivot, scaling, then translating back makes the pivot stay fixed. With
     * pivot (50, 50) and scale 2, the point (50, 50) stays put while (60, 50) moves to (70, 50).
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (target as ContextHolder).getTransform()
        transform.translate(PackedOffsetParts.x(pivot), PackedOffsetParts.y(pivot))
        transform.scale(scaleX, scaleY)
        transform.translate(-PackedOffsetParts.x(pivot), -PackedOffsetParts.y(pivot))
    }

    /**
     * Most branches pass the state to layout.l when v1 is not opening and i(A) holds (i(B) for the
     * load states). Otherwise they only pass it to setViceState.
     */
    fun setState(state: RefreshState) {
        val ordinal = state.ordinal
        val layout = target as SmartRefreshLayout
        // branches follow the declaration order of RefreshState
        when (ordinal) {
            // None is applied directly when the spinner is already 0. Otherwise the spinner is
            // animated back to 0 first.
            0 -> {
                val none = RefreshState.None
                if (layout.v1 != none && layout.b == 0) {
                    layout.l(none)
                } else if (layout.b != 0) {
                    animSpinner(0)
                }
            }
            1 -> if (!layout.v1.isOpening && layout.i(layout.A)) {
                layout.l(RefreshState.PullDownToRefresh)
            } else {
                layout.setViceState(RefreshState.PullDownToRefresh)
            }
            // The load states also need v1 not to be finishing, and S, G and T must not all be
            // set.
            2 -> if (layout.i(layout.B) && !layout.v1.isOpening && !layout.v1.isFinishing && (!layout.S || !layout.G || !layout.T)) {
                layout.l(RefreshState.PullUpToLoad)
            } else {
                layout.setViceState(RefreshState.PullUpToLoad)
            }
            // After the canceled state, setState re-enters with None, which either settles at None
            // or animates the spinner back to 0.
            3 -> if (!layout.v1.isOpening && layout.i(layout.A)) {
                layout.l(RefreshState.PullDownCanceled)
                setState(RefreshState.None)
            } else {
                layout.setViceState(RefreshState.PullDownCanceled)
            }
            4 -> if (layout.i(layout.B) && !layout.v1.isOpening && (!layout.S || !layout.G || !layout.T)) {
                layout.l(RefreshState.PullUpCanceled)
                setState(RefreshState.None)
            } else {
                layout.setViceState(RefreshState.PullUpCanceled)
            }
            5 -> if (!layout.v1.isOpening && layout.i(layout.A)) {
                layout.l(RefreshState.ReleaseToRefresh)
            } else {
                layout.setViceState(RefreshState.ReleaseToRefresh)
            }
            6 -> if (layout.i(layout.B) && !layout.v1.isOpening && !layout.v1.isFinishing && (!layout.S || !layout.G || !layout.T)) {
                layout.l(RefreshState.ReleaseToLoad)
            } else {
                layout.setViceState(RefreshState.ReleaseToLoad)
            }
            7 -> if (!layout.v1.isOpening && layout.i(layout.A)) {
                layout.l(RefreshState.ReleaseToTwoLevel)
            } else {
                layout.setViceState(RefreshState.ReleaseToTwoLevel)
            }
            9 -> if (!layout.v1.isOpening && layout.i(layout.A)) {
                layout.l(RefreshState.RefreshReleased)
            } else {
                layout.setViceState(RefreshState.RefreshReleased)
            }
            10 -> if (!layout.v1.isOpening && layout.i(layout.B)) {
                layout.l(RefreshState.LoadReleased)
            } else {
                layout.setViceState(RefreshState.LoadReleased)
            }
            // Refreshing and Loading go through the layout's own setters with true.
            11 -> layout.setStateRefreshing(true)
            12 -> layout.setStateLoading(true)
            // Each finish state applies only from its matching active state, so asking for
            // RefreshFinish outside Refreshing does nothing.
            14 -> if (layout.v1 == RefreshState.Refreshing) {
                layout.l(RefreshState.RefreshFinish)
            }
            15 -> if (layout.v1 == RefreshState.Loading) {
                layout.l(RefreshState.LoadFinish)
            }
            // The two-level states are applied without any check, and ordinals without a branch
            // are ignored.
            8 -> layout.l(RefreshState.TwoLevelReleased)
            16 -> layout.l(RefreshState.TwoLevelFinish)
            13 -> layout.l(RefreshState.TwoLevel)
            else -> {
            }
        }
    }

    fun translate(dx: Float, dy: Float) {
        (target as ContextHolder).getTransform().translate(dx, dy)
    }

    /**
     * Always reports a finite spec, but the cast still throws when target is not a Holder.
     */
    override fun isInfinite(): Boolean {
        target as Holder
        return false
    }

    /**
     * Sends the billing response code and any extras to the activity's receiver e when one is set.
     * It logs when the result code is not RESULT_OK (-1) or the response code is nonzero, and
     * finishes the activity in every case. When the result's data is null, no extras are sent.
     */
    override fun onActivityResult(o: Any?) {
        val result = o as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val data = result.b
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
        val receiver = activity.e
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = result.a
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        activity.finish()
    }

    /**
     * Looks for the shown entry whose b is menu by identity. If none matches, the method stops
     * after clearing f. Otherwise it schedules f_2 with the next entry, or null when menu's entry
     * is last, 200 ms from now with menu as the token.
     */
    override fun c(menu: androidx.appcompat.view.menu.n_2?, item: p_2?) {
        val popup = target as androidx.appcompat.view.menu.h_2
        // Passing null clears every pending callback and message on f, so only the newest schedule
        // remains.
        popup.f.removeCallbacksAndMessages(null)
        val showing = popup.h
        val size = showing.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showing[index] as androidx.appcompat.view.menu.g).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < showing.size) showing[index] as androidx.appcompat.view.menu.g else null
        val runnable = androidx.appcompat.view.menu.f_2(this, nextInfo, item, menu, 0)
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.f.postAtTime(runnable, menu, uptime)
    }

    /**
     * The image reader methods forward to the ImageReaderWrapper in target. The two acquire
     * methods wrap each image through wrapImageProxy, so a null image stays null.
     */
    override fun close() {
        (target as ImageReaderWrapper).close()
    }

    override fun acquireLatestImage(): ImageProxy? {
        return wrapImageProxy((target as ImageReaderWrapper).acquireLatestImage())
    }

    override fun getImageFormat(): Int {
        return (target as ImageReaderWrapper).getImageFormat()
    }

    /**
     * The four spring methods forward to the Holder built by the spring constructor.
     */
    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return (target as Holder).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun clearOnImageAvailableListener() {
        (target as ImageReaderWrapper).clearOnImageAvailableListener()
    }

    override fun getHeight(): Int {
        return (target as ImageReaderWrapper).getHeight()
    }

    override fun getSurface(): Surface? {
        return (target as ImageReaderWrapper).getSurface()
    }

    override fun getWidth(): Int {
        return (target as ImageReaderWrapper).getWidth()
    }

    /**
     * Resets mIvDelete on the keyboard view to the selector_delete drawable.
     */
    override fun onDismiss() {
        (target as SuspensionKeyboardView).mIvDelete.setImageResource(R.drawable.selector_delete)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return (target as Holder).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun j(): Activity {
        return target as Activity
    }

    override fun getDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long {
        return (target as Holder).getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun visitEnd() {
    }

    /**
     * Only arrays named d1 and d2 are collected, into ArrayCollector slots 0 and 1. Any other name
     * returns null, and a null name throws at the !!.
     */
    override fun visitArray(name: Name?): ArrayVisitor? {
        val value = name!!.asString()
        if ("d1" == value) {
            return ArrayCollector(this, 0)
        }
        if ("d2" == value) {
            return ArrayCollector(this, 1)
        }
        return null
    }

    override fun visitAnnotation(classId: ClassRef?, name: Name?): CopySuccessClickListener? {
        return null
    }

    /**
     * Removes only what c posted with this menu as its token.
     */
    override fun o(menu: androidx.appcompat.view.menu.n_2?, item: p_2?) {
        (target as androidx.appcompat.view.menu.h_2).f.removeCallbacksAndMessages(menu)
    }

    /**
     * A timeout fails the completer through b. Any other failure completes it through a with an
     * empty list.
     */
    override fun onFailure(t: Throwable) {
        val timedOut = t is TimeoutException
        val completer = target as k_2
        if (timedOut) {
            completer.b(t)
        } else {
            completer.a(Collections.emptyList<Any>())
        }
    }

    /**
     * Copies the input into a new ArrayList before completing, so the completer does not share the
     * caller's list.
     */
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        val copy = ArrayList<Any?>(list)
        (target as k_2).a(copy)
    }

    override fun getMaxImages(): Int {
        return (target as ImageReaderWrapper).getMaxImages()
    }

    /**
     * Calls b(view, true) and returns true only when DrawerLayout.l accepts the view and g(view)
     * is not 2. Otherwise nothing changes and the result is false.
     */
    override fun perform(view: View, args: CommandArguments?): Boolean {
        val drawer = target as DrawerLayout
        if (DrawerLayout.l(view) && drawer.g(view) != 2) {
            drawer.b(view, true)
            return true
        }
        return false
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteral?) {
    }

    /**
     * Rejects a missing callback, or a null or empty name, with IllegalArgumentException. It then
     * rebuilds the configuration with true as its last argument and hands that configuration's
     * context, name, callback and useNoBackupDirectory to FrameworkOpenHelper.
     */
    override fun create(config: OpenHelperConfig): OpenHelper {
        val context = target as Context
        val callback = config.callback as OpenHelperCallback?
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        val name = config.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        val configuration = OpenHelperConfig(context, name, callback, true)
        val configContext = configuration.context as Context
        val useNoBackupDirectory = configuration.useNoBackupDirectory
        val configName = configuration.name as String
        val configCallback = configuration.callback as OpenHelperCallback
        return FrameworkOpenHelper(configContext, configName, configCallback, useNoBackupDirectory)
    }

    override fun getEndVelocity(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return (target as Holder).getEndVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        (target as Activity).startActivityForResult(intent, requestCode)
    }

    /**
     * Binds the completer to the LoaderCallbacks in target only once, and a second call fails
     * checkState. The returned string only labels the future.
     */
    override fun t(completer: k_2): Any {
        val future = target as LoaderCallbacks
        Preconditions.checkState(future.completer == null, "The result can only set once!")
        future.completer = completer
        return "ListFuture[$this]"
    }

    /**
     * The listener is registered with executor through a ListenerAdapter built from kind 2, this
     * adapter and listener, not directly.
     */
    override fun setOnImageAvailableListener(listener: ImageAvailableListener, executor: Executor) {
        val adapter = ListenerAdapter(2, this, listener)
        (target as ImageReaderWrapper).setOnImageAvailableListener(adapter, executor)
    }

    override fun visitEnum(name: Name?, enumClassId: ClassRef?, enumEntryName: Name?) {
    }

    override fun acquireNextImage(): ImageProxy? {
        return wrapImageProxy((target as ImageReaderWrapper).acquireNextImage())
    }

    /**
     * Fills the HeaderBuilder in target from named values. A value of the wrong type is ignored,
     * and an id under k with no HeaderKind sets UNKNOWN.
     */
    override fun visit(name: Name?, value: Any?) {
        val key = name!!.asString()
        val header = target as HeaderBuilder
        if ("k" == key) {
            if (value is Int) {
                val kind = HeaderKind.byId()[value] as HeaderKind?
                header.kind = kind ?: HeaderKind.UNKNOWN
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                header.metadataVersion = value
            }
        } else if ("xs" == key) {
            if (value is String) {
                // An empty xs is ignored, so an earlier non-empty value stays.
                if (!value.isEmpty()) {
                    header.extraString = value
                }
            }
        } else if ("xi" == key) {
            if (value is Int) {
                header.extraInt = value
            }
        } else if ("pn" == key && value is String && !value.isEmpty()) {
            // the package name value is not kept
        }
    }

    /**
     * Starts the spinner animation through g with endSpinner, 0 and the layout's y and f. setState
     * uses it to bring a nonzero spinner back to 0.
     */
    fun animSpinner(endSpinner: Int): ValueAnimator? {
        val layout = target as SmartRefreshLayout
        return layout.g(endSpinner, 0, layout.y, layout.f)
    }

    fun apply() {
        (target as SharedPreferences.Editor).apply()
    }

    companion object {
        @JvmStatic
        fun wrapImageProxy(image: ImageProxy?): SettableImageProxy? {
            if (image == null) {
                return null
            }
            val tags = TagBundle.EMPTY
            return SettableImageProxy(
                image,
                Size(image.getWidth(), image.getHeight()),
                ImageInfoWrapper(ImageMetadata(null, tags, image.getImageInfo().getTimestamp()))
            )
        }
    }
}
