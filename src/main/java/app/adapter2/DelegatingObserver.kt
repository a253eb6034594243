/*
 * Adapts a one-argument function into a LiveData Observer that also exposes that function as its
 * delegate. The private kind tag, fixed by whichever public constructor ran, picks the cast used
 * in onChanged, equals and hashCode. Equality and hash come from the wrapped function, so two
 * wrappers around equal functions compare equal.
 */
package app.adapter2

import androidx.lifecycle.Observer
import app.callbacks.CapturingSwitchFunction
import app.support.CaseDispatcher
import kotlin.jvm.internal.FunctionAdapter

class DelegatingObserver private constructor(
    private val kind: Int,
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    constructor(function: CaseDispatcher) : this(0, function)
    constructor(function: CapturingSwitchFunction) : this(1, function)
    /**
     * The marker byte is never read; it only separates this overload and selects kind 2, whose
     * branches behave like kind 0.
     */
    constructor(function: CaseDispatcher, marker: Byte) : this(2, function)

    /**
     * Only another Observer that is also a FunctionAdapter can be equal, and only when its
     * delegate equals this wrapper's function.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> {
            if (other is Observer<*> && other is FunctionAdapter) {
                (function as CaseDispatcher).equals(other.getFunctionDelegate())
            } else false
        }
        1 -> {
            if (other is Observer<*> && other is FunctionAdapter) {
                (function as CapturingSwitchFunction).equals(other.getFunctionDelegate())
            } else false
        }
        else -> {
            if (other is Observer<*> && other is FunctionAdapter) {
                (function as CaseDispatcher).equals(other.getFunctionDelegate())
            } else false
        }
    }

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> function as CaseDispatcher
        1 -> function as CapturingSwitchFunction
        else -> function as CaseDispatcher
    }

    override fun hashCode(): Int = when (kind) {
        0 -> (function as CaseDispatcher).hashCode()
        1 -> (function as CapturingSwitchFunction).hashCode()
        else -> (function as CaseDispatcher).hashCode()
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as CaseDispatcher).invoke(value)
            1 -> (function as CapturingSwitchFunction).invoke(value)
            else -> (function as CaseDispatcher).invoke(value)
        }
    }
}
