/*
 * Shows the conflict color on the add area for one second, then makes it transparent, leaving
 * input state unchanged.
 */
package app.suspension

import kotlinx.coroutines.delay
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.suspensionViews.SuspensionAdd

/**
 * 设置背景颜色
 * 延迟一秒,取消背景颜色
 */
suspend fun flashHighlightOnce(s: SuspensionAdd) {
    s.mViewAdd.setBackgroundResource(R.color.conflict)
    delay(1000)
    s.mViewAdd.setBackgroundResource(R.color.transparent)
}
