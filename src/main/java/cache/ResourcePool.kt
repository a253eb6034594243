/*
 * Keeps one untyped storage slot and an integer state whose meaning depends on the constructor
 * used. The shapes are a fixed-size LIFO object pool where state counts pooled items, a ten-slot
 * int array with state as a bitmask, an identity-keyed hash table of Type keys with state as the
 * index mask, or a map of weakly held drawable results with state as a sweep counter. Each group
 * of methods casts storage to the shape its constructor created. Those methods therefore work only
 * on an instance built by the matching constructor; on any other shape the cast throws
 * ClassCastException.
 */
package cache

import image.DrawableResult
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap
import memory.CacheKey
import memory.WeakEntry
import pool.ObjectPool

// storage 随构造方式不同，分别为对象池数组、列表、映射、整型数组或哈希桶数组
open class ResourcePool : ObjectPool {
    /**
     * Every method below casts storage without checking, so its runtime shape must match the
     * constructor that set it.
     */
    @JvmField
    var storage: Any? = null
    /**
     * Holds the pool item count, the bitmask, the hash mask or the sweep counter, depending on the
     * constructor.
     */
    @JvmField
    var state: Int = 0

    constructor(maxPoolSize: Int) {
        // A zero or negative size would give a pool that can never hold an instance, so it is
        // rejected up front.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        storage = arrayOfNulls<Any>(maxPoolSize)
    }

    override fun acquire(): Any? {
        val count = state
        // An empty pool returns null instead of creating an instance, so the caller must make one.
        if (count <= 0) {
            return null
        }
        // Items come out LIFO from the top of the array: after releasing A and then B, state is 2,
        // and acquire returns B and leaves state at 1.
        val index = count - 1
        val pool = storage as Array<Any?>
        val instance = pool[index] as Any
        // The slot is cleared so the pool keeps no reference to an object it has handed out.
        pool[index] = null
        state--
        return instance
    }

    override fun release(instance: Any): Boolean {
        val count = state
        val pool = storage as Array<Any?>
        var found = false
        // Only the occupied prefix is scanned, and it is compared by identity, so an equal but
        // distinct object is still accepted.
        for (index in 0 until count) {
            if (pool[index] === instance) {
                found = true
            }
        }
        if (found) {
            // Releasing the same instance twice is treated as a caller error and throws rather
            // than being ignored.
            throw IllegalStateException("Already in the pool!")
        } else if (count < pool.size) {
            pool[count] = instance
            state = count + 1
            return true
        } else {
            return false
        }
    }

    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            // Kind 5 makes a list with state 0. Kind 7 makes the map used by addEntry, kind 8 the
            // ten-slot array used by putValue, and any other kind the identity hash table used by
            // lookupType and putType.
            5 -> {
                storage = ArrayList<Any?>()
                state = 0
            }
            7 -> storage = LinkedHashMap<Any, Any>()
            8 -> storage = IntArray(10)
            else -> {
                // The mask 8191 is one less than the 8192-slot table, so masking an identity hash
                // with it always gives an index from 0 to 8191.
                state = 8191
                storage = arrayOfNulls<CoroutineConfig>(8192)
            }
        }
    }

    /**
     * Stores storage and state exactly as given; this constructor and the next differ only in
     * parameter order.
     */
    constructor(value: Any?, count: Int) {
        storage = value
        state = count
    }

    constructor(count: Int, value: Any?) {
        state = count
        storage = value
    }

    fun putValue(index: Int, value: Int) {
        val values = storage as IntArray
        // Indexes past the array end change nothing; with the ten-slot array from kind 8, any
        // index of 10 or more is ignored.
        if (index >= values.size) return
        // Records that this index holds a value: putValue(3, 7) sets bit 3, so isBitSet(3) then
        // returns true.
        state = (1 shl index) or state
        values[index] = value
    }

    fun isBitSet(i: Int): Boolean {
        return (state and (1 shl i)) != 0
    }

    /**
     * Matches keys by identity, not equals. The masked identity hash picks a bucket, and the chain
     * through next is walked until a node holds the very same Type object. A null result means the
     * key is absent, but it is also what a stored null value returns.
     */
    fun lookupType(key: Type): Any? {
        var step: CoroutineConfig?
        val hashCode: Int = System.identityHashCode(key) and state
        val keysArray: Array<CoroutineConfig?> = storage as Array<CoroutineConfig?>
        var item: CoroutineConfig? = keysArray.get(hashCode)
        while (item != null) {
            if (key === item.key) {
                return item.value
            }
            step = item.next as CoroutineConfig?
            item = step
        }
        return null
    }

    /**
     * Returns true when an existing node for this exact key had its value replaced, and false when
     * a new node was added.
     */
    fun putType(key: Type, value: Any?): Boolean {
        var step: CoroutineConfig?
        val hashCode = System.identityHashCode(key) and state
        val table = storage as Array<CoroutineConfig?>
        var item = table[hashCode]
        while (item != null) {
            if (key === item.key) {
                item.value = value
                return true
            }
            step = item.next as CoroutineConfig?
            item = step
        }
        // New nodes go at the bucket head, so the key added most recently to a bucket is found
        // first.
        table[hashCode] = CoroutineConfig(key, 0, value, table[hashCode])
        return false
    }

    /**
     * Keeps each key's list ordered from the largest size to the smallest. Results are held only
     * through weak references, so the cache itself does not keep them reachable.
     */
    fun addEntry(key: CacheKey, result: DrawableResult, extras: Map<*, *>, size: Long) {
        val map = storage as LinkedHashMap<CacheKey, ArrayList<WeakEntry>>
        var list = map[key]
        if (list == null) {
            list = ArrayList()
            map[key] = list
        }
        val entry = WeakEntry(WeakReference(result), extras, size)
        if (list.isNotEmpty()) {
            var inserted = false
            for (index in 0 until list.size) {
                val node = list[index]
                // The entry goes before the first node whose size is not larger. For example,
                // sizes [300, 100] plus 200 give [300, 200, 100], and an equal size is placed in
                // front of the existing node.
                if (size >= node.size) {
                    // When the node at that position already refers to the same result, it is
                    // replaced instead of being duplicated.
                    if (node.reference.get() === result) {
                        list[index] = entry
                    } else {
                        list.add(index, entry)
                    }

                    inserted = true
                    break
                }
            }
            // The new size is smaller than every node, so the entry goes at the tail.
            if (!inserted) {
                list.add(entry)
            }

        } else {
            list.add(entry)
        }
        // Every add advances the sweep counter, so collected references are pruned as a side
        // effect of adding.
        trimEntries()
    }

    // 每 10 次调用清理一次已被回收的弱引用
    fun trimEntries() {
        // The value before the increment is compared. After a reset, calls read 0 through 10, and
        // the call that reads 10 resets the counter and sweeps.
        if (state++ >= 10) {
            state = 0
            val iterator = (storage as LinkedHashMap<CacheKey, ArrayList<WeakEntry>>).values.iterator()
            while (iterator.hasNext()) {
                val list = iterator.next()
                // A list of zero or one entry is dropped whole when it is empty or its single
                // referent has been collected.
                if (list.size <= 1) {
                    val first = list.firstOrNull()
                    val any = first?.reference?.get()
                    if (any == null) {
                        iterator.remove()
                    }
                } else {
                    var removed = 0
                    val originalSize = list.size
                    for (i in 0 until originalSize) {
                        // Indexing by i - removed accounts for the shift after each removal. With
                        // [cleared, live, cleared], i=0 removes index 0, i=1 checks the live entry
                        // now at index 0, and i=2 removes index 1.
                        if (list[i - removed].reference.get() == null) {
                            list.removeAt(i - removed)
                            removed++
                        }
                    }
                    // A key whose referents were all collected leaves the map, so the next
                    // addEntry for it starts a fresh list.
                    if (list.isEmpty()) {
                        iterator.remove()
                    }
                }
            }
        }
    }
}
