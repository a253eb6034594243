/*
 * Emits the cast card's title text, description text and illustration into a
 * ConstraintLayoutScope, giving each child its own constraint lambda. Writing contentTracker on
 * every run pairs with the measure policy reading it, so each recomposition here also invalidates
 * measurement. The helper hash is snapshotted before reset and compared once all children are
 * declared, and onHelpersChanged is scheduled only when the two differ.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.ellerix.mirrorto.R

internal class TVCastCardTitleContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit // 書き込みにより測定側へ内容の更新を知らせる
        // The snapshot is taken before reset so the check at the end can tell whether this pass
        // changed the helpers.
        val scopeKey = scope.helpersHashCode
        scope.reset() // 制約スコープの状態をリセット

        // The refs are destructured in the order title, content, image, and the content
        // constraints depend on the other two.
        val (title, content, image) = scope.createRefs() // 各要素への参照（ConstrainedLayoutReference）の生成

        with(scope) {
            Text(
                text = stringResource(id = R.string.tv_main_cast_title),
                modifier = Modifier.constrainAs(title, TVCastCardTitleStartConstraints),
                color = T0.v_2.d,
                fontSize = 18.sp,
                fontWeight = y1.k_2.d,
                lineHeight = 24.sp,
            )

            Text(
                text = stringResource(id = R.string.tv_main_cast_content),
                modifier = Modifier.constrainAs(content, TVCastCardTitleRefs(title, image)),
                color = T0.v_2.d,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )

            Image(
                painter = painterResource(id = R.drawable.img_cast_to_tv),
                contentDescription = null,
                modifier = Modifier.width(99.dp).height(73.dp)
                    .constrainAs(image, TVCastCardTitleImageConstraints),
            )
        }

        // SideEffect runs only after the composition commits, so the callback never mutates state
        // in the middle of composing.
        if (scope.helpersHashCode != scopeKey) {
            SideEffect(onHelpersChanged)
        }
    }
}
