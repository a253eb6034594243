/*
 * Returns the composable content of the play-controller card: the media name, the current and
 * total time, a seek slider, and previous, play and next buttons placed with constraints. Each run
 * writes the content tracker so the measure policy runs again, then resets the scope and declares
 * each child with its constraints. The scope's helper hash is compared before and after these
 * declarations, and if the chain helpers changed, onHelpersChanged runs as a side effect.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.ui2.MTSlider
import app.ui2.click
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.repo.Media

fun PlayControllerCardConstraintLayout5(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    currentMedia: Media?,
    currTime: String,
    progress: Float,
    onSeek: (Float) -> Unit,
    canPrev: Boolean,
    onPrevClick: () -> Unit,
    isPlaying: Boolean,
    onPlayClick: () -> Unit,
    canNext: Boolean,
    onNextClick: () -> Unit
): @Composable () -> Unit = {
    // Writing the tracker makes the measure policy run again for the new content.
    contentTracker.value = Unit
    val state = scope.helpersHashCode
    scope.reset()
    with(scope) {
        // Seven references, one per child in destructuring order, created after the reset on every
        // run.
        val (nameRef, currTimeRef, tvTotalTime, seekBar, iconLeft, iconMid, iconRight) = scope.createRefs()

        // Shows the current media's file name 10dp from the card's top-left corner, or an empty
        // string when there is no media.
        Text(
            text = currentMedia?.file?.name ?: "",
            modifier = Modifier.constrainAs(nameRef) {
                start.linkTo(parent.start, margin = 10.dp)
                top.linkTo(parent.top, margin = 10.dp)
            },
            color = Color(0xFF01224F),
            fontSize = 16.sp,
        )

        Text(
            text = currTime,
            modifier = Modifier.constrainAs(currTimeRef) {
                top.linkTo(nameRef.bottom, margin = 10.dp)
                start.linkTo(parent.start, margin = 14.dp)
            },
            color = Color(0xFF747380),
            fontSize = 12.sp,
        )

        // Only media with a duration shows its length; any other media falls back to a zero time
        // string. The top of this label aligns with the current time, so both sit on one row.
        Text(
            text = (currentMedia as? Media.HasDurationMedia)?.durationText ?: "00:00:00",
            modifier = Modifier.constrainAs(tvTotalTime) {
                top.linkTo(currTimeRef.top)
                end.linkTo(parent.end, margin = 14.dp)
            },
            color = Color(0xFF747380),
            fontSize = 12.sp,
        )

        // The drag position is kept apart from progress so the thumb can follow the finger. It is
        // remembered with the first progress value and changes only through setDraggedValue.
        var draggedValue by remember { mutableFloatStateOf(progress) }
        // When a drag ends, the last dragged value is sent to onSeek, and the slider is enabled
        // only for media with a duration.
        MTSlider(
            value = progress,
            draggedValue = draggedValue,
            setDraggedValue = { draggedValue = it },
            onSeekFinished = { onSeek(draggedValue) },
            enable = currentMedia is Media.HasDurationMedia,
            modifier = Modifier.constrainAs(seekBar) {
                start.linkTo(currTimeRef.end, margin = 5.dp)
                end.linkTo(tvTotalTime.start, margin = 5.dp)
                centerVerticallyTo(tvTotalTime, 0.5f)
                // Fills the space between the two time labels, leaving a 5dp gap on each side.
                width = Dimension.fillToConstraints
            },
        )

        // The middle and right icons enter the chain with chain parameters of 58dp, while iconLeft
        // enters it without any.
        val cw = iconMid.withChainParams(58.dp)
        val cw2 = iconRight.withChainParams(58.dp)

        // A packed chain keeps the three icons together in one horizontal group.
        scope.createHorizontalChain(
            iconLeft,
            cw,
            cw2,
            chainStyle = ChainStyle.Packed
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_cast_prev),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .click(canPrev, onPrevClick)
                .constrainAs(iconLeft) {
                    // The chain sets no vertical position, so the side icons align to the play
                    // button's vertical center.
                    centerVerticallyTo(iconMid)
                },
            tint = if (canPrev) Color(0xFF207CFB) else Color(0xFFC2BDBD)
        )
        Image(
            painter = when {
                // Play or pause shows only for media with a duration, and otherwise a disabled
                // play icon appears. Clicks are enabled under the same condition.
                currentMedia is Media.HasDurationMedia -> painterResource(id = if (isPlaying) R.drawable.ic_cast_pause else R.drawable.ic_cast_play)
                else -> painterResource(id = R.drawable.ic_cast_play_disable)
            },
            contentDescription = null,
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .clickable(enabled = currentMedia is Media.HasDurationMedia, onClick = onPlayClick)
                .constrainAs(iconMid) {
                    // Only the play button has a vertical link, placing it below the slider, and
                    // the side icons follow it.
                    top.linkTo(seekBar.bottom)
                }
        )
        // Mirrors the previous button: it is clickable and blue only when canNext is true, and
        // grey otherwise.
        Icon(
            painter = painterResource(id = R.drawable.ic_cast_next),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp)
                .clip(CircleShape)
                .click(canNext, onNextClick)
                .constrainAs(iconRight) {
                    centerVerticallyTo(iconMid)
                },
            tint = if (canNext) Color(0xFF207CFB) else Color(0xFFC2BDBD)
        )
    }

    if (state != scope.helpersHashCode) {
        // Runs after the composition is applied, so a change in the helpers is reported outside of
        // composing.
        SideEffect(onHelpersChanged)
    }
}
