/*
 * Wraps a Boolean in g, with shared false (b) and true (c) instances; the String constructor drops
 * its message and passes false.
 */
package u9

class f_2(value: Boolean) : g(value) {
    constructor(error: String) : this(false)

    companion object {
        val b: f_2 = f_2(false)
        val c: f_2 = f_2(true)
    }
}
