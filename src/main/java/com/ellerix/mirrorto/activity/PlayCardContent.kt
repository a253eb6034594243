/*
 * Supplies the play card's ConstraintLayout content as a plain composable function. Each
 * composition clears and recreates two references, chains them vertically and draws children that
 * depend on the media. It then takes a snapshot of the resulting constraints. The shared
 * MutableState and Ref fields link it to the measure policy and to the code that consumes
 * constraint sets. Writing contentTracker marks the content as changed, and start, end and channel
 * receive each snapshot after composition.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import coil.compose.rememberAsyncImagePainter
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.repo.Media
import kotlinx.coroutines.channels.Channel

class PlayCardContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val media: Media?
) : (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // Writing the tracker on every pass invalidates any measurement that read it, such as
        // PlayCardMeasurePolicy's.
        contentTracker.value = Unit
        // Only the first pass sets the source; any value other than Unknown is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset drops the references and chain from the previous pass before they are created
        // again.
        scope.reset()
        val (imagePlayCard, tvPlayCard) = scope.createRefs()
        scope.createVerticalChain(
            imagePlayCard,
            with(scope) { tvPlayCard.withChainParams(topMargin = 4.dp) },
            chainStyle = ChainStyle.Packed
        )

        // Video shows an icon above a caption, packed together with a 4dp gap. Audio shows a
        // bundled background, and any other non-null media loads its path through Coil. Both fill
        // the card without using the chain references. Null media draws nothing.
        if (media is Media.Video) {
            Image(
                painterResource(R.drawable.ic_tv_castting),
                null,
                modifier = with(scope) {
                    Modifier
                        .width(36.dp)
                        .height(39.dp)
                        .constrainAs(imagePlayCard) {}
                })
            Text(
                stringResource(R.string.cast_video_text),
                modifier = with(scope) { Modifier.constrainAs(tvPlayCard) {} },
                color = Color.White,
                fontSize = 16.fontSizeEx(),
                fontWeight = FontWeight.Medium
            )
        } else if (media != null) {
            Image(
                when (media) {
                    is Media.Audio -> painterResource(R.drawable.img_cast_audio_bg)
                    else -> rememberAsyncImagePainter(media.path)
                },
                null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // Runs after the composition is applied. On the first pass both sets are null, so start
        // and end receive the same snapshot. Later passes send each new snapshot on the channel,
        // and trySend returns at once without suspending.
        SideEffect {
            val set = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                start.value = set
                end.value = start.value
            }
        }
    }
}
