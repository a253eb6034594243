/*
 * Stores l_2 values in a sparse array indexed by position, with b counting the occupied slots.
 * Writing past the end grows the array by doubling, and iteration through b_2 skips empty slots.
 */
package u9

import n9.l_2

class ArrayMapImpl : a_2() {
    /**
     * Being lateinit, this must be assigned before any call.
     */
    lateinit var a: Array<Any?>
    var b: Int = 0

    override fun a(): Int {
        return b
    }

    override fun b(index: Int, value: l_2) {
        // Double the capacity until the index fits
        if (a.size <= index) {
            var newSize = a.size
            // Example: size 4 and index 9 double to 8, then 16.
            do {
                newSize *= 2
            } while (newSize <= index)

            a = a.copyOf(newSize)
        }
        // The count rises only when an empty slot is filled, so overwriting a slot keeps it the
        // same.
        if (a[index] == null) {
            ++b
        }

        a[index] = value
    }

    override fun get(index: Int): Any? {
        return a.getOrNull(index)
    }

    override fun iterator(): Iterator<l_2> {
        return b_2(this)
    }
}
