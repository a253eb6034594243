/*
 * Composes the mirror-to-TV card inside a ConstraintLayout scope: a title, a body text and a
 * fixed-size image, each tied to references created on every composition pass. The body text's
 * width is derived from the gap between the title's start and the image's start. The scope's
 * helper hash is read before the constraints are rebuilt and again after, and any difference is
 * reported to onHelpersChanged only once composition has been applied.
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
import androidx.constraintlayout.compose.Dimension
import com.ellerix.mirrorto.R

private class MirrorToTvCardConstraintLayout5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Snapshot of the helper hash taken before this pass declares its constraints, compared at
        // the end to detect that the helpers changed while composing.
        val recompositionId = scope.helpersHashCode
        contentTracker.value = Unit
        // Clearing the scope first lets createRefs hand out the same references on every
        // recomposition instead of accumulating new ones.
        scope.reset()
        // The destructuring order fixes which reference is title, text and image, and the text's
        // constraints below depend on both of the others.
        val (titleRef, textRef, imageRef) = scope.createRefs()

        Text(
            text = stringResource(R.string.tv_main_mirror_title),
            modifier = with(scope) {
                Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start, 24.dp)
                    top.linkTo(parent.top, 21.dp)
                }
            },
            color = T0.v_2.d,
            fontSize = 18.sp,
            fontWeight = y1.k_2.d,
            lineHeight = 24.sp
        )

        Text(
            text = stringResource(R.string.tv_main_mirror_content),
            modifier = with(scope) {
                Modifier.constrainAs(textRef) {
                    start.linkTo(titleRef.start, 0.dp)
                    top.linkTo(titleRef.bottom, 4.dp)
                    // The text ends 17dp before the image; with the image 99dp wide and 17dp from
                    // the parent's end, its right bound sits 17 + 99 + 17 = 133dp from the card's
                    // right edge.
                    end.linkTo(imageRef.start, 17.dp)
                    // fillToConstraints makes the width equal the gap between the start and end
                    // links, so long text wraps instead of running under the image.
                    width = Dimension.fillToConstraints
                }
            },
            color = T0.v_2.d,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )

        Image(
            painter = painterResource(id = R.drawable.img_mirror_to_tv),
            modifier = with(scope) {
                Modifier
                    .width(99.dp)
                    .height(73.dp)
                    .constrainAs(imageRef) {
                        end.linkTo(parent.end, 17.dp)
                        // The image is centred on the card's height, independent of how many lines
                        // the body text takes.
                        centerVerticallyTo(parent)
                    }
            },
            contentDescription = null,
        )
        // Helpers changed while composing the content: report it after composition
        if (recompositionId != scope.helpersHashCode) {
            // SideEffect runs only after this composition is applied, so the callback is not
            // invoked from inside composition or for a discarded pass.
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
