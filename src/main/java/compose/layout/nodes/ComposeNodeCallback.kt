/*
 * Dispatches a node event by passing it to the applier's current node, which must be a
 * ComposeNodeLifecycleCallback; the holder, context and observers go unused.
 */
package compose.layout.nodes

import dispatch.ComposeNodeLifecycleCallback
import app.dispatch.NodeApplier
import dispatch.NodeContext
import app.dispatch.ObserverSet

class ComposeNodeCallback : ParameterDescriptor() {
    companion object {
        val DEFAULT_CALLBACK = ComposeNodeCallback()
    }

    override fun dispatchNodeEvent(
        suspensionHolder: SuspensionHolder,
        applier: NodeApplier,
        context: NodeContext,
        observers: ObserverSet
    ) {
        // Unchecked cast: any other kind of current node throws ClassCastException.
        val composeNodeCallback =
            applier.current as ComposeNodeLifecycleCallback
        composeNodeCallback.onEvent()
    }
}
