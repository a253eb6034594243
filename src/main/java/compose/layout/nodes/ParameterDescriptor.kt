/*
 * Base for node event dispatchers: subclasses implement dispatchNodeEvent and inherit a class-name
 * toString and overridable parameter descriptions.
 */
package compose.layout.nodes

import app.dispatch.NodeApplier
import dispatch.NodeContext
import app.dispatch.ObserverSet

abstract class ParameterDescriptor(
    val index: Int = 0,
    val extra: Int = 0
) {
    final override fun toString(): String {
        // Anonymous subclasses have no simple name, so they print as an empty string.
        return this::class.simpleName ?: ""
    }

    /**
     * Uses the argument, not the index property: describeIntParameter(3) gives IntParameter(3).
     */
    open fun describeIntParameter(index: Int): String =
        "IntParameter($index)"

    open fun describeObjectParameter(index: Int): String =
        "ObjectParameter($index)"

    abstract fun dispatchNodeEvent(
        suspensionHolder: SuspensionHolder,
        applier: NodeApplier,
        context: NodeContext,
        observers: ObserverSet
    )
}
