/*
 * An empty, read-only a_2: its size is 0, every lookup returns null and writes throw
 * IllegalStateException; the companion holds one shared instance.
 */
package u9

import n9.l_2

class k_2 : a_2() {
    override fun a(): Int {
        return 0
    }

    override fun b(index: Int, value: l_2) {
        throw IllegalStateException()
    }

    override fun get(index: Int): Any? {
        return null
    }

    override fun iterator(): Iterator<l_2> {
        return j_2()
    }

    companion object {
        val a = k_2()
    }
}
