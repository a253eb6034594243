/*
 * A nested-scroll hook that passes leftover scroll and fling to a ScrollController after the
 * children have used what they can. The pre-phase calls take nothing, so the children always see
 * the gesture first. The post-phase calls reach the controller only while enabled is true.
 */
package app.scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ScrollConnection(
    val controller: ScrollController,
    var enabled: Boolean
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero

    /**
     * Gives zero while disabled or once the scroller reports finished. Otherwise the leftover
     * offset becomes a scalar on the controller's axis, goes through withDirection and into the
     * scroller, and the scroller's result goes back through withDirection and becomes an Offset.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset = if (!enabled || controller.scroller.isFinished()) Offset.Zero else controller.toOffset(
        controller.withDirection(
            controller.scroller.scroll(controller.withDirection(controller.toScalar(available)))
        )
    )

    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity = if (enabled) {
        // The controller hands back the velocity it did not use.
        val newAvailable = controller.postFling(available)
        // The consumed amount is the difference: for example, 1000 available with 300 handed back
        // reports 700 consumed.
        available - newAvailable
    } else {
        Velocity.Zero
    }
}
