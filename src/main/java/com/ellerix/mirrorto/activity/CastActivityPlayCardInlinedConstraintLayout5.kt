/*
 * Content block for a ConstraintLayout card that shows what is being cast. Each pass that is not
 * skipped touches contentTracker, resets the scope and rebuilds a packed vertical chain of an icon
 * ref and a text ref. It then draws either the video cast icon with its caption or, for other
 * non-null media, a single image; null media draws nothing. Finally it compares the scope's
 * helpersHashCode with its value from before the reset and, when they differ, schedules
 * onHelpersChanged as a side effect.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.repo.Media
import kotlin.jvm.internal.Lambda

@Suppress("UNCHECKED_CAST")
class CastActivityPlayCardInlinedConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val media: Media?,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed flags and the composer both allow skipping, the previous output is
        // reused and nothing below runs, including the helper hash check.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Written first on every pass that is not skipped, so it marks that the content block
            // ran again.
            contentTracker.value = Unit
            // Read before reset so the check at the end compares this pass's helpers against the
            // previous pass's.
            val helpersHashCode = scope.helpersHashCode
            // Clears the refs and helpers from the last pass so createRefs and the chain below
            // start over instead of piling up on each recomposition.
            scope.reset()
            composer.startReplaceGroup(-1767436827)
            // Both refs are created even when a branch below uses neither, so the chain always has
            // its two members.
            val (iconRef, textRef) = scope.createRefs()
            // Packed style keeps the icon and text together as one group, and only the text gets
            // the 4dp top margin, which is the gap between them.
            scope.createVerticalChain(
                iconRef,
                with(scope) { textRef.withChainParams(topMargin = 4.dp) },
                chainStyle = ChainStyle.Packed,
            )
            val isVideo = media is Media.Video
            // Every startReplaceGroup in a branch must be closed by an endReplaceGroup in that
            // same branch, or the composer's group structure breaks.
            if (isVideo) {
                composer.startReplaceGroup(-1767205878)
                val painter = painterResource(R.drawable.ic_tv_castting, composer, 0)
                val iconModifier = androidx.compose.foundation.layout.c_2.b(
                    androidx.compose.foundation.layout.c_2.h(Modifier, 36f),
                    39f,
                )
                composer.startReplaceGroup(1328474534)
                var iconBlock = composer.rememberedValue()
                val empty = Composer.Empty
                // The block refers only to parent, so it is remembered once with no key and reused
                // on every later pass.
                if (iconBlock === empty) {
                    iconBlock = fun ConstrainScope.() {
                        centerHorizontallyTo(parent)
                    }
                    composer.updateRememberedValue(iconBlock)
                }
                val iconConstraints = iconBlock as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                Image(
                    painter,
                    null,
                    with(scope) { iconModifier.constrainAs(iconRef, iconConstraints) },
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    48,
                    120,
                )
                val text = stringResource(R.string.cast_video_text, composer, 0)
                composer.startReplaceGroup(1328482918)
                var textBlock = composer.rememberedValue()
                // The same Composer.Empty sentinel from the icon block marks a slot that has never
                // been filled.
                if (textBlock === empty) {
                    textBlock = fun ConstrainScope.() {
                        centerHorizontallyTo(parent)
                    }
                    composer.updateRememberedValue(textBlock)
                }
                val textConstraints = textBlock as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                x0.o2_2.Text__4IGK_g(
                    text,
                    with(scope) { Modifier.constrainAs(textRef, textConstraints) },
                    T0.v_2.d,
                    u5.i_2.o(16),
                    null,
                    y1.k_2.c,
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
                    200064,
                    0,
                    131024,
                )
                composer.endReplaceGroup()
            } else {
                // Audio gets a fixed background drawable, and any other non-null media loads an
                // image asynchronously from its path; null media leaves this group empty.
                composer.startReplaceGroup(-1766443154)
                val currentMedia = media
                if (currentMedia != null) {
                    val painter: Painter
                    if (currentMedia is Media.Audio) {
                        composer.startReplaceGroup(1328494623)
                        painter = painterResource(R.drawable.img_cast_audio_bg, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1328497015)
                        painter = m3.x_2.rememberAsyncImagePainter_19ie5dc(
                            currentMedia.path, null, null, null, 0, composer, 0, 30,
                        )
                        composer.endReplaceGroup()
                    }
                    // No constrainAs is applied here, so this image is not linked to iconRef,
                    // textRef or the chain.
                    Image(
                        painter,
                        null,
                        androidx.compose.foundation.layout.c_2.c,
                        null,
                        i1.i_2.a,
                        0f,
                        null,
                        composer,
                        25008,
                        104,
                    )
                }
                composer.endReplaceGroup()
            }
            // Closes the group opened before createRefs, after whichever branch ran.
            composer.endReplaceGroup()
            // Helpers were added or removed during this pass, so the layout has to be refreshed.
            if (scope.helpersHashCode != helpersHashCode) {
                // SideEffect defers the callback until this composition has been applied, instead
                // of running it mid-composition.
                SideEffect(onHelpersChanged, composer, 6)
            }
        }
    }
}
