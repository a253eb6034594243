/*
 * Content block for the playback controller card inside a ConstraintLayout. Each pass that is not
 * skipped touches contentTracker, marks the composition source as content, resets the scope and
 * creates seven refs. These place the media name on top, the current time and duration beneath it,
 * a slider spanning those two, and a packed horizontal chain of previous, play and next controls
 * under the slider. The slider keeps its own remembered progress and reports it through onSeek
 * only when a change finishes. After the content is emitted, a side effect snapshots the scope's
 * constraints and either seeds the start and end states or sends the snapshot on the channel.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.LayoutReference
import androidx.constraintlayout.compose.RawConstraintSet
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.repo.Media
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel
import app.ui2.MTSlider
import widget.click

/**
 * The start and end states stay null until the first snapshot is published, and channel only
 * receives snapshots after both have been seeded; progress, canPrev, canNext, isPlaying and the
 * callbacks come fresh from the caller on each pass.
 */
@Suppress("UNCHECKED_CAST")
class CastActivityPlayControllerCardInlinedConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val currentMedia: Media?,
    private val currTime: String,
    private val progress: Float,
    private val onSeek: (Float) -> Unit,
    private val canPrev: Boolean,
    private val onPrevClick: () -> Unit,
    private val isPlaying: Boolean,
    private val onPlayClick: () -> Unit,
    private val canNext: Boolean,
    private val onNextClick: () -> Unit,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // When the flags and composer allow skipping, the previous output is kept, and the
        // constraint side effect at the end is not registered for this pass.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            contentTracker.value = Unit
            val source = compositionSource
            // Only an Unknown source is overwritten, so a value set elsewhere is left as it is.
            if (source.value == CompositionSource.Unknown) {
                source.value = CompositionSource.Content
            }
            // Resets refs and helpers so the seven refs and the chain below are rebuilt from a
            // clean scope on each pass.
            scope.reset()
            composer.startReplaceGroup(653904842)
            // The destructuring order fixes which ref plays which role, and the constraint blocks
            // below depend on it.
            val (titleRef, currTimeRef, durationRef, sliderRef, prevRef, playRef, nextRef) = scope.createRefs()
            val media = currentMedia
            val name: String? = if (media != null) {
                media.file.name
            } else {
                null
            }
            // With no media the title is an empty string rather than null.
            val title = name ?: ""
            composer.startReplaceGroup(575286153)
            var titleBlock = composer.rememberedValue()
            val empty = Composer.Empty
            // The title links only to parent, so its block is remembered once with no key.
            if (titleBlock === empty) {
                titleBlock = fun ConstrainScope.() {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                composer.updateRememberedValue(titleBlock)
            }
            val titleConstraints = titleBlock as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            x0.o2_2.Text__4IGK_g(
                title,
                with(scope) { Modifier.constrainAs(titleRef, titleConstraints) },
                Color(0xFF01224F),
                u5.i_2.o(16),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3456,
                0,
                131056,
            )
            val timeText = currTime
            composer.startReplaceGroup(575296045)
            // The block captures titleRef, so it is rebuilt whenever the composer sees a different
            // titleRef.
            val titleRefChanged = composer.changed(titleRef)
            var currTimeBlock = composer.rememberedValue()
            if (titleRefChanged || currTimeBlock === empty) {
                currTimeBlock = fun ConstrainScope.() {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                }
                composer.updateRememberedValue(currTimeBlock)
            }
            val currTimeConstraints = currTimeBlock as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            x0.o2_2.Text__4IGK_g(
                timeText,
                with(scope) { Modifier.constrainAs(currTimeRef, currTimeConstraints) },
                Color(0xFF747380),
                u5.i_2.o(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3456,
                0,
                131056,
            )
            val durationMedia = currentMedia
            // Media without a duration, and null media, show the fixed text 00:00:00.
            val durationText =
                if (durationMedia is Media.HasDurationMedia) durationMedia.durationText() else "00:00:00"
            composer.startReplaceGroup(575308387)
            val currTimeRefChanged = composer.changed(currTimeRef)
            var durationBlock = composer.rememberedValue()
            // The duration shares the current time's top and sits at the parent's end, so the two
            // labels form one row.
            if (currTimeRefChanged || durationBlock === empty) {
                durationBlock = fun ConstrainScope.() {
                    top.linkTo(currTimeRef.top)
                    end.linkTo(parent.end)
                }
                composer.updateRememberedValue(durationBlock)
            }
            val durationConstraints = durationBlock as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            x0.o2_2.Text__4IGK_g(
                durationText,
                with(scope) { Modifier.constrainAs(durationRef, durationConstraints) },
                Color(0xFF747380),
                u5.i_2.o(12),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3456,
                0,
                131056,
            )
            composer.startReplaceGroup(575316024)
            var rememberedProgress = composer.rememberedValue()
            // The state is seeded from progress only the first time; later progress values from
            // the caller do not reset it. For example, with a first progress of 0.3, a drag to 0.6
            // stores 0.6 here even if the caller still passes 0.3.
            if (rememberedProgress === empty) {
                rememberedProgress = mutableFloatStateOf(progress)
                composer.updateRememberedValue(rememberedProgress)
            }
            val progressState = rememberedProgress as MutableFloatState
            composer.endReplaceGroup()
            // The caller's progress and the locally held value are passed to the slider
            // separately.
            val initialProgress = progress
            val seekProgress = progressState.floatValue
            composer.startReplaceGroup(575321683)
            var valueChangeBlock = composer.rememberedValue()
            // This handler only updates the local state and never calls onSeek, so dragging does
            // not seek by itself.
            if (valueChangeBlock === empty) {
                valueChangeBlock = fun(value: Float) {
                    progressState.floatValue = value
                }
                composer.updateRememberedValue(valueChangeBlock)
            }
            val onValueChange = valueChangeBlock as (Float) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(575325226)
            val onSeekChanged = composer.changed(onSeek)
            var valueChangeFinishedBlock = composer.rememberedValue()
            // Keyed on onSeek so the finish handler always calls the latest callback, and it reads
            // the state when the change finishes. For example, after a drag to 0.6, onSeek
            // receives 0.6.
            if (onSeekChanged || valueChangeFinishedBlock === empty) {
                valueChangeFinishedBlock = fun() {
                    onSeek(progressState.floatValue)
                }
                composer.updateRememberedValue(valueChangeFinishedBlock)
            }
            val onValueChangeFinished = valueChangeFinishedBlock as () -> Unit
            composer.endReplaceGroup()
            // This is false for null media as well as for media without a duration.
            val hasDuration = currentMedia is Media.HasDurationMedia
            composer.startReplaceGroup(575331447)
            // The non-short-circuit or runs both changed calls on every pass, which keeps the
            // composer's slot reads the same from pass to pass.
            val timeRefsChanged = composer.changed(currTimeRef) or composer.changed(durationRef)
            var sliderBlock = composer.rememberedValue()
            if (timeRefsChanged || sliderBlock === empty) {
                // The slider starts at the current time's start and ends at the duration's end, so
                // it spans the full row above it.
                sliderBlock = fun ConstrainScope.() {
                    top.linkTo(currTimeRef.bottom)
                    start.linkTo(currTimeRef.start)
                    end.linkTo(durationRef.end)
                }
                composer.updateRememberedValue(sliderBlock)
            }
            val sliderConstraints = sliderBlock as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            MTSlider(
                initialProgress,
                seekProgress,
                onValueChange,
                onValueChangeFinished,
                0f,
                hasDuration,
                with(scope) { Modifier.constrainAs(sliderRef, sliderConstraints) },
                0L,
                0L,
                null,
                composer,
                384,
                912,
            )
            // The 58dp start margin goes only on play and next, which puts that gap between each
            // pair of neighbouring controls.
            val chainMargin = 58.dp
            val playLink = with(scope) { playRef.withChainParams(startMargin = chainMargin) }
            val nextLink = with(scope) { nextRef.withChainParams(startMargin = chainMargin) }
            val chainRefs = arrayOf<LayoutReference>(prevRef, playLink, nextLink)
            // The chain is created after reset on every pass, so it is not duplicated across
            // recompositions.
            scope.createHorizontalChain(*chainRefs, chainStyle = ChainStyle.Packed)
            val prevPainter = painterResource(R.drawable.ic_cast_prev, composer, 0)
            // The same size value is used for the previous and next icons.
            val iconSize = 22f
            val prevSizeModifier = androidx.compose.foundation.layout.c_2.e(Modifier, iconSize)
            val shape = o0.e_2.a
            val prevModifier = click(
                com.bumptech.glide.c_2.d(prevSizeModifier, shape),
                canPrev,
                onPrevClick,
                composer,
                0,
                0,
            )
            composer.startReplaceGroup(575356857)
            val playRefChanged = composer.changed(playRef)
            var prevBlock = composer.rememberedValue()
            // Previous and next are centred on play, so only play needs a vertical link to the
            // slider.
            if (playRefChanged || prevBlock === empty) {
                prevBlock = fun ConstrainScope.() {
                    centerVerticallyTo(playRef)
                }
                composer.updateRememberedValue(prevBlock)
            }
            val prevConstraints = prevBlock as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            x0.U_2.Icon_ww6aTOc_3(
                prevPainter,
                null,
                with(scope) { prevModifier.constrainAs(prevRef, prevConstraints) },
                if (canPrev) Color(0xFF207CFB) else Color(0xFFC2BDBD),
                composer,
                48,
                0,
            )
            val playPainter: Painter
            // With duration the icon follows isPlaying; without duration, or with no media, the
            // disabled play drawable is shown.
            if (currentMedia is Media.HasDurationMedia) {
                composer.startReplaceGroup(575365204)
                val playIcon: Int
                if (isPlaying) {
                    // Each isPlaying branch opens its own inner group, and both paths close it at
                    // the first endReplaceGroup below.
                    composer.startReplaceGroup(575365623)
                    playIcon = R.drawable.ic_cast_pause
                } else {
                    composer.startReplaceGroup(575367126)
                    playIcon = R.drawable.ic_cast_play
                }
                playPainter = painterResource(playIcon, composer, 0)
                composer.endReplaceGroup()
                // Closes the outer HasDurationMedia group; dropping either of these two ends would
                // unbalance the groups.
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(575369118)
                playPainter = painterResource(R.drawable.ic_cast_play_disable, composer, 0)
                composer.endReplaceGroup()
            }
            // The same HasDurationMedia check that picks the icon is passed here along with
            // onPlayClick.
            val playModifier = androidx.compose.foundation.a_2.d(
                com.bumptech.glide.c_2.d(androidx.compose.foundation.layout.c_2.e(Modifier, 34f), shape),
                currentMedia is Media.HasDurationMedia,
                null,
                onPlayClick,
                6,
            )
            composer.startReplaceGroup(575381535)
            val sliderRefChanged = composer.changed(sliderRef)
            var playBlock = composer.rememberedValue()
            if (sliderRefChanged || playBlock === empty) {
                // Only the play control is linked below the slider; the chain gives the controls
                // their horizontal positions.
                playBlock = fun ConstrainScope.() {
                    top.linkTo(sliderRef.bottom)
                }
                composer.updateRememberedValue(playBlock)
            }
            val playConstraints = playBlock as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            Image(
                playPainter,
                null,
                with(scope) { playModifier.constrainAs(playRef, playConstraints) },
                null,
                null,
                0f,
                null,
                composer,
                48,
                120,
            )
            val nextPainter = painterResource(R.drawable.ic_cast_next, composer, 0)
            val nextModifier = click(
                com.bumptech.glide.c_2.d(androidx.compose.foundation.layout.c_2.e(Modifier, iconSize), shape),
                canNext,
                onNextClick,
                composer,
                0,
                0,
            )
            composer.startReplaceGroup(575396377)
            val playRefChangedForNext = composer.changed(playRef)
            var nextBlock = composer.rememberedValue()
            if (playRefChangedForNext || nextBlock === empty) {
                nextBlock = fun ConstrainScope.() {
                    centerVerticallyTo(playRef)
                }
                composer.updateRememberedValue(nextBlock)
            }
            val nextConstraints = nextBlock as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            // The tint follows canNext in the same way as the previous control's tint follows
            // canPrev.
            x0.U_2.Icon_ww6aTOc_3(
                nextPainter,
                null,
                with(scope) { nextModifier.constrainAs(nextRef, nextConstraints) },
                if (canNext) Color(0xFF207CFB) else Color(0xFFC2BDBD),
                composer,
                48,
                0,
            )
            // Closes the group opened right after reset, before the side-effect remember below.
            composer.endReplaceGroup()
            // Both changedInstance calls always run, and a new scope or channel rebuilds the
            // publishing function so it does not hold stale references.
            val instancesChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            val effectScope = scope
            val startState = start
            val endState = end
            val effectChannel = channel
            var publishConstraints = composer.rememberedValue()
            if (instancesChanged || publishConstraints === empty) {
                // The first constraint set seeds both states; later ones are sent for animation.
                publishConstraints = fun() {
                    // A clone of containerObject is wrapped, not the container itself.
                    val constraintSet = RawConstraintSet(effectScope.containerObject.clone())
                    // On the first run both states are null, so the snapshot seeds start and end;
                    // once both are set, each later snapshot is sent instead. trySend does not
                    // suspend, and its result is ignored, so a snapshot the channel does not
                    // accept is simply lost.
                    if (startState.value != null && endState.value != null) {
                        effectChannel.trySend(constraintSet)
                    } else {
                        startState.value = constraintSet
                        // End is assigned the same snapshot object as start.
                        endState.value = startState.value
                    }
                }
                composer.updateRememberedValue(publishConstraints)
            }
            // Registered on every pass that is not skipped, and runs after the composition is
            // applied, so the snapshot reflects the constraints built above.
            SideEffect(publishConstraints as () -> Unit, composer, 0)
        }
    }
}
