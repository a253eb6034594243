/*
 * Runs the casting screen. start packs a media list into an intent, and a composition effect reads
 * that list back and hands it to CastViewModel before the page is rendered inside Page. When the
 * activity is reused, onNewIntent puts the newer intent in snapshot state, so the effect keys on
 * it and loads the new list. The other composables are parts of that page: a title bar, an
 * auto-play toggle row, a thumbnail card, a playback controller with a seek bar and
 * previous/play/next buttons, and a thumbnail strip with a stop button. Apart from the slider's
 * drag value they keep no state, and they report user actions through callbacks.
 */
package com.ellerix.mirrorto.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.repo.Media
import com.ellerix.mirrorto.vm.CastViewModel
import app.ui2.MTSlider
import app.ui2.Page
import app.ui2.click

class CastActivity : BaseComposeActivity() {
    /**
     * start is the launcher here that fills INTENT_KEY_MEDIAS. A launch without that extra reaches
     * the composition as an empty list.
     */
    companion object {
        private const val INTENT_KEY_MEDIAS = "INTENT_KEY_MEDIAS"
        fun start(context: Context, medias: List<Media>) {
            val intent = Intent(context, CastActivity::class.java).apply {
                // With CLEAR_TOP plus SINGLE_TOP, an existing CastActivity in the task has the
                // activities above it cleared and gets the new list through onNewIntent instead of
                // a second instance.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The list is copied into an ArrayList because the Parcelable extra API takes that
                // type, which also requires Media to be Parcelable.
                putParcelableArrayListExtra(
                    INTENT_KEY_MEDIAS,
                    ArrayList(medias),
                )
            }
            context.startActivity(intent)
        }
    }

    // Latest intent delivered through onNewIntent; null until one arrives
    private var _intent by mutableStateOf<Intent?>(null)

    @Composable
    override fun ComposeContent() {
        // viewModel scopes CastViewModel to this activity, so the same instance outlives
        // recomposition and is passed on to the page below.
        val vm = viewModel<CastViewModel>()
        // Reading the state here subscribes this composition to it, so an intent stored by
        // onNewIntent changes the effect key below.
        val intent = _intent

        // Runs on first composition with a null key, using the launch intent, and runs again
        // whenever onNewIntent stores a different intent.
        LaunchedEffect(intent) {
            // Before any onNewIntent this falls back to getIntent(). After one, both hold the same
            // object, because onNewIntent sets both.
            val intent = _intent ?: getIntent()
            // A missing extra becomes an empty list, so setMedias receives a non-null list in
            // every case.
            val medias: List<Media> = intent?.getParcelableArrayListExtra<Media>(INTENT_KEY_MEDIAS) ?: emptyList()
            Log.v("castdebug", "选择的内容：$medias")
            vm.setMedias(medias)
        }
        Page {
            // The trailing () invokes whatever ComposeContentPage returns for this activity and
            // the shared view model.
            ComposeContentPage(this@CastActivity, vm)()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored in snapshot state so the composition sees the change. getIntent() is not
        // observable, so without this a reused instance would keep showing the old media list;
        // setIntent keeps the new list for a recreated instance.
        setIntent(intent)
        this._intent = intent;
    }

    @Composable
    internal fun TitleBar(
        title: String,
        onClose: () -> Unit,
    ) {
        // The title and the close icon are aligned on their own inside the Box, so the title stays
        // centered on the full 42dp bar wherever the icon sits.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp),
        ) {
            Text(
                text = title,
                color = Color(0xFF000000),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.align(Alignment.Center),
            )

            // The 16dp end padding comes before size and clickable, so it lies outside the touch
            // area. Clip comes before clickable, so the ripple is drawn as a circle.
            Image(
                painter = painterResource(R.drawable.ic_shutdown),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(24.dp)
                    .align(Alignment.CenterEnd)
                    .clip(CircleShape)
                    .clickable(onClick = onClose),
            )
        }
    }

    @Composable
    internal fun AutoPlayCard(
        isOn: Boolean,
        onSwitch: () -> Unit,
    ) {
        // The whole row is the toggle: a tap anywhere calls onSwitch. The caller must flip isOn
        // for the switch image to change.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(50.dp)
                .border(1.dp, Color(0xFFE7E7E7), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onSwitch),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(7.dp))
            Image(
                painter = painterResource(R.drawable.ic_auto_play),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
            )
            Spacer(modifier = Modifier.width(5.dp))
            // weight(1f) gives the label all leftover width, which pushes the switch image and the
            // trailing spacer to the end.
            Text(
                text = stringResource(R.string.auto_play),
                modifier = Modifier.weight(1f),
                color = Color(0xFF01224F),
                fontSize = 16.sp,
            )
            // The switch is only a picture of isOn and has no click handler of its own, so taps on
            // it land on the row's clickable.
            Image(
                painter = painterResource(if (isOn) R.drawable.img_switch_on else R.drawable.img_switch_off),
                contentDescription = null,
                modifier = Modifier
                    .width(38.dp)
                    .height(22.dp),
            )
            Spacer(modifier = Modifier.width(15.dp))
        }
    }

    @Composable
    internal fun PlayCard(
        media: Media?,
    ) {
        // A 16:9 white card with one element centered in it. The image has no size modifier, so
        // the painter and the card's constraints decide how large it draws.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
        ) {
            val thumbnail = createRef()
            //缩略图
            Image(
                painter = rememberAsyncImagePainter(media?.path),
                contentDescription = null,
                modifier = Modifier.constrainAs(thumbnail) {
                    centerTo(parent)
                },
            )
        }
    }

    @Composable
    internal fun PlayControllerCard(
        currentMedia: Media?,
        currTime: String,
        progress: Float,
        onSeek: (Float) -> Unit,
        canPrev: Boolean,
        onPrevClick: () -> Unit,
        isPlaying: Boolean,
        onPlayClick: () -> Unit,
        canNext: Boolean,
        onNextClick: () -> Unit,
    ) {
        // Position, labels and enabled flags all come from the caller. A seek leaves this card
        // only through onSeek, which is called with the last dragged value once the drag ends.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .border(1.dp, Color(0xFFE7E7E7), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .padding(bottom = 16.dp),
        ) {
            // Seven references, one for each constrained child below.
            val (nameRef, currTimeRef, tvTotalTime, seekBar, iconLeft, iconMid, iconRight) = createRefs()

            Text(
                text = currentMedia?.getFile()?.name ?: "",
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

            // Only media with a duration show a total time. Every other case, including null,
            // shows 00:00:00.
            Text(
                text = (currentMedia as? Media.HasDurationMedia)?.getDurationText() ?: "00:00:00",
                modifier = Modifier.constrainAs(tvTotalTime) {
                    top.linkTo(currTimeRef.top)
                    end.linkTo(parent.end, margin = 14.dp)
                },
                color = Color(0xFF747380),
                fontSize = 12.sp,
            )

            // Seeded from progress only on first composition. remember has no key, so later
            // progress changes do not reset it. For example, seeded at 0.3, a drag to 0.7 followed
            // by release calls onSeek(0.7).
            var draggedValue by remember { mutableFloatStateOf(progress) }
            MTSlider(
                value = progress,
                draggedValue = draggedValue,
                setDraggedValue = { draggedValue = it },
                onSeekFinished = { onSeek(draggedValue) },
                enable = currentMedia is Media.HasDurationMedia,
                modifier = Modifier.constrainAs(seekBar) {
                    // Start and end links with fillToConstraints stretch the slider across the gap
                    // between the two time labels, 5dp from each. The 0.5 bias centers it on the
                    // total-time label.
                    start.linkTo(currTimeRef.end, margin = 5.dp)
                    end.linkTo(tvTotalTime.start, margin = 5.dp)
                    centerVerticallyTo(tvTotalTime, 0.5f)
                    width = Dimension.fillToConstraints
                },
            )

            // Packed keeps the three icons together as one horizontally centered group, with a
            // 58dp start margin before the middle and right icons.
            createHorizontalChain(
                iconLeft,
                iconMid.withChainParams(58.dp),
                iconRight.withChainParams(58.dp),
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
                        // The side icons take only their vertical position from the play button.
                        // Their horizontal position comes from the packed chain.
                        centerVerticallyTo(iconMid)
                    },
                tint = if (canPrev) Color(0xFF207CFB) else Color(0xFFC2BDBD)
            )
            // A play or pause icon appears only for media with a duration. Any other media,
            // including none, shows the disabled play icon with clicks turned off.
            Image(
                painter = when {
                    currentMedia is Media.HasDurationMedia -> painterResource(id = if (isPlaying) R.drawable.ic_cast_pause else R.drawable.ic_cast_play)
                    else -> painterResource(id = R.drawable.ic_cast_play_disable)
                },
                contentDescription = null,
                modifier = Modifier
                    .size(34.dp)
                    .clip(CircleShape)
                    .clickable(enabled = currentMedia is Media.HasDurationMedia, onClick = onPlayClick)
                    .constrainAs(iconMid) {
                        // The play button sits directly under the seek bar with no margin, and the
                        // two side icons follow it vertically.
                        top.linkTo(seekBar.bottom)
                    }
            )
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
    }

    @Composable
    internal fun PlayMediaList(
        media: Media?,
        mediaList: List<Media>,
        onItemClick: (Int) -> Unit,
        onStopPlay: () -> Unit,
    ) {
        // A horizontal thumbnail strip followed by a stop button. Thumbnails are drawn in list
        // order, and a tap reports the item's position in mediaList.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the strip whatever width is left after the spacers and the 52dp
            // stop button. The LazyRow scrolls when the thumbnails overflow.
            LazyRow(
                modifier = Modifier
                    .weight(1f)
                    .height(56.dp),
                horizontalArrangement = Arrangement.spacedBy(1.8.dp)
            ) {
                // Paths serve as item keys, so they must be unique within mediaList, because
                // Compose lazy lists reject duplicate keys. The border goes to every item equal to
                // media.
                itemsIndexed(mediaList, key = { _, t -> t.path }) { index, m ->
                    Image(
                        painter = rememberAsyncImagePainter(m.path),
                        contentDescription = null,
                        modifier = Modifier
                            .size(56.dp)
                            .then(if (m == media) Modifier.border(1.dp, Color(0xFF01224F)) else Modifier)
                            .clickable {
                                // index is the position in the current mediaList, which is valid
                                // only while that list is unchanged.
                                onItemClick(index)
                            },
                    )
                }
            }
            Spacer(modifier = Modifier.width(6.dp))

            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .clickable(onClick = onStopPlay),
                contentAlignment = Alignment.Center,
            ) {
                //加框
                Image(
                    painter = rememberAsyncImagePainter(R.drawable.bg_dash_border_d0d0d0),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
                // The stop button shows the audio icon when the current media is Audio, and the
                // photo icon otherwise, including when nothing is selected.
                Image(
                    painter = painterResource(if (media is Media.Audio) R.drawable.ic_audio_select else R.drawable.ic_photo_select),
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
        }
    }
}
