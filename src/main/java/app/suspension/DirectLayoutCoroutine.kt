package app.suspension

import app.common.ViewScaler
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import kotlinx.coroutines.CoroutineScope
import mathutil.FloatMath
import kotlin.jvm.internal.Ref

class DirectLayoutCoroutine(
    private val scale: Ref.FloatRef,
    private val direct: SuspensionDirect,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ViewScaler.applyScale(direct.mClDirect, scale.element)
        direct.scale = direct.d.measuredHeight.toFloat() / direct.viewHeight
        val clamped = direct.clampPosition(direct.lastX, direct.lastY)
        direct.touchStartX = clamped[0]
        direct.touchStartY = clamped[1]
        direct.lastX = direct.touchStartX
        direct.lastY = direct.touchStartY
        direct.applyScaleAt(direct.scale, FloatMath.round(direct.lastX), FloatMath.round(direct.lastY))
    }
}
