/*
 * Composes the cast-to-TV card inside a ConstraintLayout scope, using the same title, text and
 * image arrangement as the mirror card. Instead of reporting helper changes, it publishes the
 * constraints it produced. Each pass touches the content tracker and marks the composition source
 * as content if it is still unknown, then rebuilds the references and children. After composition,
 * a RawConstraintSet is built from the scope's container. The first time, or whenever either of
 * the start and end states is null, that set seeds both states; on later passes it is offered to
 * the channel for a consumer elsewhere.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.ellerix.mirrorto.R
import kotlinx.coroutines.channels.Channel

private class TVCastCardTitleConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already recorded by another path is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Resetting the scope makes createRefs return the same references each pass, so the
        // published constraints refer to stable ids.
        scope.reset()
        val (titleRef, textRef, imageRef) = scope.createRefs()

        Text(
            text = stringResource(R.string.tv_main_cast_title),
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
            text = stringResource(R.string.tv_main_cast_content),
            modifier = with(scope) {
                Modifier.constrainAs(textRef) {
                    start.linkTo(titleRef.start, 0.dp)
                    top.linkTo(titleRef.bottom, 4.dp)
                    // As in the mirror card, the text's right bound is 17dp before a 99dp image
                    // placed 17dp from the end, leaving 133dp on the right.
                    end.linkTo(imageRef.start, 17.dp)
                    width = Dimension.fillToConstraints
                }
            },
            color = T0.v_2.d,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )

        Image(
            painter = painterResource(id = R.drawable.img_cast_to_tv),
            modifier = with(scope) {
                Modifier
                    .width(99.dp)
                    .height(73.dp)
                    .constrainAs(imageRef) {
                        end.linkTo(parent.end, 17.dp)
                        centerVerticallyTo(parent)
                    }
            },
            contentDescription = null,
        )
        // The first pass seeds both states; later passes send the new constraints through the channel
        SideEffect {
            // Built after the children have declared their constraints, from the scope's container
            // as it stands at the end of this pass.
            val value1 = RawConstraintSet(scope.containerObject.clone())
            // If either state is missing, both are set to this same set, so end equals start until
            // a later pass sends a new one.
            if (start.value == null || end.value == null) {
                start.value = value1
                end.value = start.value
            } else {
                // trySend does not suspend, which SideEffect needs because it is not a coroutine.
                // If the channel cannot accept the value, the returned failure is ignored and that
                // constraint set is not delivered.
                channel.trySend(value1)
            }
        }
    }
}
