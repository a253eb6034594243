/*
 * Relayouts a SuspensionDirect as a suspend block over a CoroutineScope: it applies the shared
 * scale, sets the view's own scale to measured height over viewHeight, clamps the last position
 * and rescales there.
 */
package app.suspension

import app.common.ViewScaler
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class DirectLayoutCoroutine(
    private val scale: Ref.FloatRef,
    private val direct: SuspensionDirect,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The FloatRef is read when the block runs, so a value written to it after construction is
        // still used.
        ViewScaler.applyScale(direct.mClDirect, scale.element)
        direct.scale = direct.mFloatRootView.measuredHeight.toFloat() / direct.viewHeight
        val clamped = direct.clampPosition(direct.lastX, direct.lastY)
        direct.posX = clamped[0]
        direct.posY = clamped[1]
        direct.lastX = direct.posX
        direct.lastY = direct.posY
        direct.scaleAt(direct.scale, Math.round(direct.lastX), Math.round(direct.lastY))
    }
}
