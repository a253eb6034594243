/*
 * Starts a fling of the host's scroller with a velocity kept to one axis. The fling goes through
 * the controller's animator when the scroller is running or pending.
 */
package app.scroll

import androidx.compose.ui.unit.Velocity

suspend fun scrollToOffsetCoroutine(
    host: ScrollHost,
    offset: Velocity
) {
    val controller: ScrollController = host.controller
    // Keep only the component along the scroll axis.
    val targetOffset = when (controller.orientation) {
        ScrollOrientation.Horizontal -> offset.copy(y = 0f)
        else -> offset.copy(x = 0f)
    }

    val fling: suspend (Velocity) -> Velocity = { velocity ->
        controller.scroller.startScrollAnimation(controller, velocity)
    }
    val animator = controller.animator
    // With no animator, or with the scroller idle, the fling starts at once.
    if (animator != null && (controller.scroller.isRunning() || controller.scroller.isPending())) {
        animator.animate(targetOffset, fling)
    } else {
        fling(targetOffset)
    }
}
