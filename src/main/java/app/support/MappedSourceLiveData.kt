/*
 * Serves a value from an attached source, falling back to defaultValue. g() passes each F_2 in
 * sources to its own a.f(), while h() calls a() on each.
 */
package app.support

import androidx.lifecycle.F_2
import androidx.lifecycle.G_2
import mapping.MapperFunction
import maps.IterableMap
import state.StateValue

class MappedSourceLiveData(val defaultValue: StateValue) : G_2() {

    var source: G_2? = null
    var sources = IterableMap()
    val mapFunction = MapperFunction(2)

    override fun g() {
        val iterator = sources.iterator()
        while (iterator.hasNext()) {
            val value = (iterator.next() as Map.Entry<*, *>).value as F_2
            value.a.f(value)
        }
    }

    override fun h() {
        val iterator = sources.iterator()
        while (iterator.hasNext()) {
            ((iterator.next() as Map.Entry<*, *>).value as F_2).a()
        }
    }

    // Without an attached source the default value is reported.
    override fun d(): Any? {
        // The source is read once into current, so the call below runs on a non-null value.
        val current = source ?: return defaultValue
        return current.d()
    }
}
