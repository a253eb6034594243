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
        ViewScaler.applyScale(direct.mClDirect, scale.element)
        direct.scale = direct.mFloatRootView.measuredHeight.toFloat() / direct.viewHeight
        val clamped = direct.clampPosition(direct.lastX, direct.lastY)
        direct.touchStartX = clamped[0]
        direct.touchStartY = clamped[1]
        direct.lastX = direct.touchStartX
        direct.lastY = direct.touchStartY
        direct.scaleAt(direct.scale, Math.round(direct.lastX), Math.round(direct.lastY))
    }
}
