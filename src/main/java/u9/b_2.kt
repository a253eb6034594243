package u9

import n9.l_2

class b_2(
    val d: ArrayMapImpl
) : AbstractIterator<l_2>() {
    /**
     * Starts at -1 so the first call examines index 0.
     */
    var c = -1

    override fun computeNext() {
        // Skip empty slots up to the next stored value or the end of the array
        do {
            ++c
        } while (c < d.a.size && d.a[c] == null)

        if (c >= d.a.size) {
            done()
        } else {
            setNext(d.a[c] as l_2)
        }

    }
}
