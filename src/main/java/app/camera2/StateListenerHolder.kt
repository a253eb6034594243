/*
 * Holds either a listener registry over one observed value or the inputs for comparing items at
 * two positions, and the constructor used decides which. The registry constructor keeps the value
 * in an AtomicReference, a map from ResultKey to wrapper, and a copy-on-write set of the same
 * wrappers, guarded by a plain lock object. addListener and removeListener keep the map and the
 * set in step under that lock, and stateFuture reads the current value. The comparison constructor
 * reuses the same fields for two item arrays and an index offset used by isSameItem. Calling a
 * member of the other role fails with ClassCastException on the field casts.
 */
package app.camera2

import app.dispatch.ObserverSet
import com.google.common.util.concurrent.ListenableFuture
import futures.FutureHelpers
import futures.ImmediateResultFuture
import items.ItemArray
import layout.LayoutDefaults
import nodes.Node
import nodes.NodeComparator
import nodes.NodeScope
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

// Serves two roles: a listener registry over an observed state, and an item comparison over two item arrays.
@Suppress("UNCHECKED_CAST")
class StateListenerHolder : StateObservable{
    /**
     * The registry's copy-on-write wrapper set, or the given ObserverSet in the comparison role.
     */
    val observerSet: Any
    /**
     * The registry's monitor object, or the NodeScope in the comparison role.
     */
    var lock: Any
    /**
     * Added to both indices in isSameItem; it stays 0 in the registry role.
     */
    var offset: Int
    /**
     * The AtomicReference holding the observed value, or the old item array.
     */
    var state: Any
    /**
     * The map from ResultKey to wrapper, or the new item array.
     */
    var hashMap: Any
    var flag: Boolean

    /**
     * Starts the observed value at param, with an empty map and set.
     */
    constructor(param: StateValue) {
        lock = Any()
        offset = 0
        flag = false
        hashMap = HashMap<ResultKey, ObserverWrapper>()
        observerSet = CopyOnWriteArraySet<ObserverWrapper>()
        state = AtomicReference<Any?>(param)
    }

    /**
     * int becomes the offset, p2 the old array and p3 the new array.
     */
    constructor(observers: ObserverSet, scope: NodeScope, int: Int, p2: ItemArray, p3: ItemArray, bool: Boolean) {
        this.observerSet = observers
        this.lock = scope
        this.offset = int
        this.state = p2
        this.hashMap = p3
        this.flag = bool
    }


    /**
     * Shifts both indices by the offset: with offset 2, isSameItem(0, 3) compares old values[2]
     * with new values[5]; equality, which also covers two nulls, settles the result before
     * NodeComparator is asked.
     */
    fun isSameItem(oldIndex: Int, newIndex: Int): Boolean {
        val curr = (this.state as ItemArray).values[oldIndex + this.offset] as Node?
        val other = (hashMap as ItemArray).values[this.offset + newIndex] as Node?
        val defaults = LayoutDefaults.DEFAULT
        return curr == other || NodeComparator.equivalent(curr, other)
    }

    override fun addListener(executor: Executor, resultKey: ResultKey) {
        // One wrapper per key: any existing wrapper for this key is deactivated and removed from
        // both collections before the new one is stored.
        val remove = synchronized(lock) {
            val cb = (hashMap as HashMap<ResultKey, ObserverWrapper>).remove(resultKey)
            if (cb != null) {
                cb.active.set(false)
                (observerSet as CopyOnWriteArraySet<ObserverWrapper>).remove(cb)
            }
            ObserverWrapper(state as AtomicReference<Any?>, executor, resultKey).also {
                (hashMap as HashMap<ResultKey, ObserverWrapper>)[resultKey] = it
                (observerSet as CopyOnWriteArraySet<ObserverWrapper>).add(it)
            }
        }
        // update is called only after the lock is released.
        remove.update(0)
    }

    val stateFuture: ListenableFuture<*>
        get() {
            // An ErrorState value gives an ImmediateResultFuture with a null result; any other
            // value is wrapped as an immediate future.
            val cb = (this.state as AtomicReference<*>).get()
            if (cb is ErrorState) {
                return ImmediateResultFuture(null, 1)
            }
            return FutureHelpers.immediate(cb)
        }

    /**
     * Deactivates the key's wrapper and removes it from both collections; an unknown key changes
     * nothing.
     */
    override fun removeListener(resultKey: ResultKey) {
        synchronized(lock) {
            val cb = (hashMap as HashMap<ResultKey, ObserverWrapper>).remove(resultKey)
            if (cb != null) {
                cb.active.set(false)
                (observerSet as CopyOnWriteArraySet<ObserverWrapper>).remove(cb)
            }
        }
    }
}
