/*
 * Gathers unrelated static helpers in a companion object. They cover display and font density,
 * packing an int into the upper half of a long, modifier builders, key-event dispatch fallbacks
 * for releases before P, and matching Kotlin reflection references to Java members. Others handle
 * camera id selection and rotation math, saved-state owner lookup on the view tree, emoji and
 * feature probes, and class loading. The reflective lookups in the key-event path are cached in
 * companion fields and attempted once per process, each guarded by a boolean flag. The abstract
 * instance part builds r and u0 on top of the subclass's s and t, using -1 as the "no index"
 * result throughout.
 */
package com.bumptech.glide

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.core.view.e0_2
import androidx.core.view.f0_2
import androidx.core.view.n_2
import camera.CameraDescriptor
import camera.CompatibilityId
import camerax.CameraSelection
import features.Feature
import features.FeatureEntry
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import modifier.UiModifier
import navigation.IndexNavigator
import reflection.CallableRef
import reflection.ConflictRightHighlight
import reflection.FunctionRef
import reflection.PropertyRef
import reflectimpl.ShareActivityClickListener
import reflectimpl.TypeImpl
import savedstate.StateRegistryOwner
import scale.ScaleConverters
import shape.OutlineShape
import unit.DensityInfo
import unit.LinearScaleConverter

abstract class c_2 : IndexNavigator {

    companion object {
        /**
         * Set after the first lookup of onMenuKeyEvent, whether or not it succeeded, so the
         * reflective search is not repeated; b then holds the method or null.
         */
        @JvmField
        var a: Boolean = false

        @JvmField
        var b: Method? = null

        /**
         * The same once-only flag, here for the Dialog mOnKeyListener field lookup whose result is
         * stored in d.
         */
        @JvmField
        var c: Boolean = false

        @JvmField
        var d: Field? = null

        @JvmStatic
        fun a(context: Context): DensityInfo {
            // The font scale is read once and used both as a value and to pick a converter; when
            // ScaleConverters has none for that scale, a linear converter with the same factor is
            // used.
            val fontScale = context.resources.configuration.fontScale
            return DensityInfo(
                context.resources.displayMetrics.density,
                fontScale,
                ScaleConverters.forScale(fontScale) ?: LinearScaleConverter(fontScale)
            )
        }

        @JvmStatic
        fun b(x: Int): Long {
            // Puts x in the upper 32 bits and zero in the lower 32, so b(3) is 3 shl 32, which is
            // 12884901888.
            return (x.toLong() shl 32) or (0L and 0xffffffffL)
        }

        @JvmStatic
        fun d(modifier: UiModifier, shape: OutlineShape): UiModifier {
            return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927)
        }

        /**
         * Makes the same call as d, except that no shape is passed and the final integer argument
         * differs.
         */
        @JvmStatic
        fun e(modifier: UiModifier): UiModifier {
            return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975)
        }

        @JvmStatic
        fun f(view: View, event: KeyEvent): Boolean {
            var handled = false
            // On P and later this block is skipped and false is returned.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                var manager = view.getTag(androidx.core.R.id.tag_unhandled_key_event_manager) as e0_2?
                var reference: Reference<*>? = null
                // The manager is created lazily and stored as a view tag, so later events on the
                // same view reuse its state.
                if (manager == null) {
                    manager = e0_2()
                    manager.a = null
                    manager.b = null
                    manager.c = null
                    view.setTag(androidx.core.R.id.tag_unhandled_key_event_manager, manager)
                }
                val lastEvent = manager.c
                // The manager remembers the last event through a weak reference. An event already
                // seen here is not processed twice, and the event object itself is not kept alive.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.c = WeakReference(event)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }
                    val capturedKeys = manager.b
                    // For events with action 1, the view recorded for this key code is taken and
                    // its record removed, so a later event with that code no longer finds it.
                    if (event.action == 1) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index) as WeakReference<*>
                            capturedKeys.removeAt(index)
                        }
                    }
                    // For other events the recorded view is only looked up and left in place.
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(androidx.core.R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    // Any listener stored here fails the cast
                                    listeners[last]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        // The event counts as handled whenever a view reference was recorded for
                        // its key code, even if that view has since been collected or detached.
                        handled = true
                    }
                }
            }
            return handled
        }

        @JvmStatic
        fun g(component: n_2?, view: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
            // handled starts as true so that every path where the window or a listener consumes
            // the event reports true.
            var handled = true
            var menuHandled = false
            // With no component there is nothing to dispatch to, so the event is reported as
            // unhandled.
            if (component == null) {
                return false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return component.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                // Activities get onUserInteraction first, then the action-bar menu path, then
                // normal window dispatch.
                callback.onUserInteraction()
                val window = callback.window
                if (window.hasFeature(8)) {
                    val actionBar = callback.actionBar
                    // Only key code 82, on a window with feature 8 that has an action bar, goes
                    // through onMenuKeyEvent, which is looked up by name at run time.
                    if (event.keyCode == 82 && actionBar != null) {
                        if (!a) {
                            try {
                                b = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                            }
                            a = true
                        }
                        val method = b
                        if (method != null) {
                            try {
                                // Reflection failures are swallowed and leave menuHandled false,
                                // so dispatch continues as if the action bar ignored the key; a
                                // null result also counts as not handled.
                                val result = method.invoke(actionBar, event)
                                if (result != null) {
                                    menuHandled = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (menuHandled) {
                            return handled
                        }
                    }
                }
                // If the window does not consume the event and the decor view check returns false,
                // the event is dispatched to the activity as its own callback. The decor view's
                // dispatcher state is passed when a decor view exists.
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView = window.decorView
                    if (!f0_2.c(decorView, event)) {
                        handled = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                    }
                }
                return handled
            }
            if (callback is Dialog) {
                if (!c) {
                    try {
                        // The private field is made accessible once and cached in d; if it does
                        // not exist, d stays null and no listener is consulted.
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        d = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                    }
                    c = true
                }
                val field = d
                val listener: DialogInterface.OnKeyListener? = if (field != null) {
                    try {
                        field.get(callback) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                // A listener returning true ends dispatch with handled still true. Otherwise the
                // window, the decor view check and then the dialog itself get the event in turn.
                if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                    val window = callback.window!!
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!f0_2.c(decorView, event)) {
                            handled = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                }
                return handled
            }
            // For any other callback the event is unhandled only when both the view check (skipped
            // for a null view) and the component's own dispatch decline it.
            return if ((view == null || !f0_2.c(view, event)) && !component.superDispatchKeyEvent(event)) false else handled
        }

        @JvmStatic
        fun h(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun i(members: Collection<*>, method: Method): FunctionRef? {
            for (member in members as Collection<CallableRef>) {
                if (member is FunctionRef) {
                    if (member.name == method.name && member.n() == method) {
                        return member
                    }
                }
            }
            for (member in members as Collection<CallableRef>) {
                if (member is FunctionRef) {
                    if (member.name != method.name && member.n() == method) {
                        return member
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun j(primaryInfo: CameraDescriptor, secondaryInfo: CameraDescriptor?): CameraSelection {
            // The primary camera's id always comes first. The secondary id is appended only when a
            // secondary descriptor is given and its id is non-null, and the compatibility id comes
            // from the primary alone.
            val secondaryCameraId = if (secondaryInfo != null) secondaryInfo.info.getCameraId() else null
            val compatibilityId = primaryInfo.config.compatibilityId as CompatibilityId
            val cameraIds = arrayListOf(primaryInfo.info.getCameraId())
            if (secondaryCameraId != null) {
                cameraIds.add(secondaryCameraId)
            }
            return CameraSelection(cameraIds, compatibilityId)
        }

        @JvmStatic
        fun View.k(): StateRegistryOwner? {
            // Walks from this view up through parents while they are Views and returns the first
            // owner found in the saved-state tag. The walk stops at the first parent that is not a
            // View and gives null if no view on the way has an owner.
            return generateSequence(this) { it.parent as? View }
                .mapNotNull { it.getTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner) as? StateRegistryOwner }
                .firstOrNull()
        }

        @JvmStatic
        fun l(): Set<*> {
            try {
                // The class and method are looked up by name so this also runs where they do not
                // exist. A missing class or method, a null result, any element that is not an
                // IntArray, or any other throwable all give an empty set.
                val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    .invoke(null) ?: return Collections.emptySet<Any>()
                val set = result as Set<*>
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    // A single unexpected element rejects the whole set rather than being filtered
                    // out.
                    if (iterator.next() !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                return set
            } catch (e: Throwable) {
                return Collections.emptySet<Any>()
            }
        }

        @JvmStatic
        fun PropertyRef.m(): Field? {
            val impl = ShareActivityClickListener.asPropertyImpl(this)
            // Gives null when this is not a property implementation; otherwise it forces the lazy
            // Java field, which may itself be null.
            return if (impl != null) (impl.javaFieldLazy as Lazy<*>).value as Field? else null
        }

        @JvmStatic
        fun FunctionRef.n(): Method? {
            val callable = ShareActivityClickListener.asCallableImpl(this)
            // A missing step anywhere in the chain, or a member that is not a Method, gives null.
            val caller = callable?.getCaller()
            val member = caller?.getMember()
            return member as? Method
        }

        @JvmStatic
        fun TypeImpl.o(): Type {
            val provider = this.computeJavaType
            // The lazily supplied Java type is preferred; when there is no provider, or it yields
            // null, the type is built by ConflictRightHighlight from this instance.
            val type = if (provider != null) provider.invoke() as Type? else null
            return type ?: ConflictRightHighlight.toJavaType(this)
        }

        @JvmStatic
        fun p(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
            // Adding 360 keeps the difference non-negative for degree inputs from 0 to 359. With
            // source 90 and dest 270, opposite facing gives (90 - 270 + 360) % 360 = 180, and same
            // facing gives (90 + 270) % 360 = 0.
            val result = if (isOppositeFacing) {
                (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                (sourceRotationDegrees + destRotationDegrees) % 360
            }
            // The debug message is built only when this check passes.
            if (d_2.w(2, d_2.H("CameraOrientationUtil"))) {
                d_2.n(
                    "CameraOrientationUtil",
                    "getRelativeImageRotation: destRotationDegrees=$destRotationDegrees, sourceRotationDegrees=$sourceRotationDegrees, isOppositeFacing=$isOppositeFacing, result=$result"
                )
            }
            return result
        }

        @JvmStatic
        fun q(feature: String): Boolean {
            // Every entry whose name equals the requested string is collected first, so a name
            // shared by several entries is supported if any one of them is.
            val features: Collection<Feature> = Collections.unmodifiableSet(FeatureEntry.ALL)
            val matches = HashSet<Feature>()
            for (candidate in features) {
                if ((candidate as FeatureEntry).name.equals(feature)) {
                    matches.add(candidate)
                }
            }
            if (matches.isEmpty()) {
                // A name with no entry at all is treated as a caller error and throws, while a
                // known but unsupported feature returns false.
                throw RuntimeException("Unknown feature $feature")
            }
            for (match in matches) {
                val entry = match as FeatureEntry
                // Support from either the framework or a provider is enough.
                if (entry.isFrameworkSupported() || entry.isProviderSupported()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun View.v(owner: StateRegistryOwner?) {
            // Passing null clears the tag, so k finds no owner on this view and continues to its
            // parents.
            setTag(androidx.savedstate.R.id.view_tree_saved_state_registry_owner, owner)
        }

        @JvmStatic
        fun y(rotation: Int): Int {
            // Maps surface rotations 0 to 3 to degrees in steps of 90, so 2 gives 180; any other
            // value throws.
            return when (rotation) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
            }
        }

        @JvmStatic
        fun ClassLoader.z(fqName: String): Class<*>? {
            var found: Class<*>? = null
            try {
                // Loads the class without running its static initializers, and a missing class
                // gives null instead of an exception.
                found = Class.forName(fqName, false, this)
            } catch (e: ClassNotFoundException) {
            }
            return found
        }
    }

    /**
     * K and L forward to t and s unchanged.
     */
    override fun K(index: Int): Int {
        return t(index)
    }

    override fun L(index: Int): Int {
        return s(index)
    }

    open fun c(): Boolean {
        return false
    }

    override fun r(index: Int): Int {
        // r returns s(index) only when that result itself has an s successor. With s(3)=4 and
        // s(4)=-1, r(3) is -1; if s(4) were 5, r(3) would return 4.
        val next = s(index)
        if (next == -1) {
            return -1
        }
        return if (s(next) == -1) -1 else next
    }

    open fun u() {}

    override fun u0(index: Int): Int {
        // Mirrors r using t: the result of t(index) is returned only when t of that result is not
        // -1.
        val previous = t(index)
        if (previous == -1) {
            return -1
        }
        return if (t(previous) == -1) -1 else previous
    }

    /**
     * Implementations must return -1 when there is no index to move to, because r and u0 test for
     * exactly that value.
     */
    abstract fun s(index: Int): Int

    abstract fun t(index: Int): Int

    abstract fun w()

    abstract fun x()
}
