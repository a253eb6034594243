/*
 * Builds one b_2 from z_2.g, plus an insertion-ordered set of b_2 values from six other z_2
 * entries.
 */
package u8

import H8.z_2
import W8.b_2

object a_2 {

    val b: b_2 = b_2(z_2.g.b(), z_2.g.a.f())

    val a: LinkedHashSet<b_2> = listOf(z_2.a, z_2.h, z_2.i, z_2.c, z_2.d, z_2.f)
        .mapTo(LinkedHashSet()) { b_2(it.b(), it.a.f()) }
}
