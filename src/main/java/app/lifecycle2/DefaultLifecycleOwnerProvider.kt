/*
 * Supplies a zero-argument lambda of type x_2 that always throws IllegalStateException when
 * invoked, shared through the companion's default instance.
 */
package app.lifecycle2

import androidx.lifecycle.x_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultLifecycleOwnerProvider(arity: Int) : Lambda<x_2>(arity), Function0<x_2> {
    override fun invoke(): x_2 {
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
    }
    companion object {
        val default = DefaultLifecycleOwnerProvider(0)
    }
}
