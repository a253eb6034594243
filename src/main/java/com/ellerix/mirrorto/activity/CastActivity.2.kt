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
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Slider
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
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.repo.Media
import com.ellerix.mirrorto.vm.CastViewModel
import app.ui2.Page

class CastActivity : BaseComposeActivity() {
    companion object {
        private const val INTENT_KEY_MEDIAS = "INTENT_KEY_MEDIAS"
        fun start(context: Context, medias: List<Media>) {
            val intent = Intent(context, CastActivity::class.java).apply {
                // If this activity is already in the task, activities above it are cleared and the
                // existing instance gets the list through onNewIntent instead of a new instance
                // being created.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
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
        val vm = viewModel<CastViewModel>()
        val intent = _intent

        // Keyed on the observed intent, so this runs once with the launch intent and again each
        // time onNewIntent stores a new one. A missing extra gives the view model an empty list.
        LaunchedEffect(intent) {
            // Re-reads the state here because the captured value is null on first launch, when
            // only getIntent() has the media.
            val intent = _intent ?: getIntent()
            val medias: List<Media> = intent?.getParcelableArrayListExtra<Media>(INTENT_KEY_MEDIAS) ?: emptyList()
            Log.v("castdebug", "选择的内容：$medias")
            vm.setMedias(medias)
        }
        Page {
            Column {
                TitleBar(stringResource(R.string.phone_screen)) {
                    // Closing the title bar ends this activity.
                    finish()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored in snapshot state so the composition sees the change. getIntent() is not
        // observable, so without this a reused instance would keep showing the old media list.
        this._intent = intent;
    }

    @Composable
    private fun TitleBar(
        title: String,
        onClose: () -> Unit,
    ) {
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

            // Padding comes before size and clip, so only the 24dp icon is tappable and its ripple
            // is circular. The 16dp end gap is not part of the tap target.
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
    private fun AutoPlayCard(
        isOn: Boolean,
        onSwitch: () -> Unit,
    ) {
        // The whole row is the tap target. It is clipped before clickable so the ripple stays
        // inside the rounded border.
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
            Text(
                text = stringResource(R.string.auto_play),
                modifier = Modifier.weight(1f),
                color = Color(0xFF01224F),
                fontSize = 16.sp,
            )
            // The image only reflects isOn. Toggling is left to onSwitch on the row.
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
    private fun PlayCard(
        media: Media?,
    ) {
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
    private fun PlayControllerCard(
        media:Media?,
        buttonEnable:Boolean,
        volume:Float,
        scaleType:String,
        isImoopAutoOff:Boolean,
        isPlaying:Boolean,
        onVolumeChanged: ((Float) -> Unit),
        onBackwardClick: (() -> Unit),
        onPlayClick: (() -> Unit),
        onRezoomClick: (() -> Unit),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .border(1.dp, Color(0xFFE7E7E7), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp)),
        ) {
            val (volumeSlider, controls) = createRefs()
            // Local slider state lets the thumb follow a drag at once. It is seeded from volume
            // only on first composition. The Slider uses its default 0f..1f range, so volume is
            // expected in that range.
            var volumeValue by remember { mutableFloatStateOf(volume) }
            Slider(
                value = volumeValue,
                onValueChange = {
                    volumeValue = it
                    onVolumeChanged(it)
                },
                enabled = buttonEnable,
                modifier = Modifier.constrainAs(volumeSlider) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            )
            Row(
                modifier = Modifier.constrainAs(controls) {
                    top.linkTo(volumeSlider.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = media?.path.orEmpty(),
                    modifier = Modifier.weight(1f),
                )
                Text(
                    text = "<<",
                    modifier = Modifier.clickable(enabled = buttonEnable, onClick = onBackwardClick),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = if (isPlaying) "||" else ">",
                    modifier = Modifier.clickable(enabled = buttonEnable, onClick = onPlayClick),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Rezoom is clickable only when buttons are enabled and isImoopAutoOff is false.
                Text(
                    text = scaleType,
                    modifier = Modifier.clickable(enabled = buttonEnable && !isImoopAutoOff, onClick = onRezoomClick),
                )
            }
        }
    }

    @Composable
    private fun PlayMediaList(
        media: Media?,
        mediaList: List<Media>,
        onItemClick: (Int) -> Unit,
        onStopPlay: () -> Unit,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // The weight lets the list take the leftover width and scroll, while the 52dp stop box
            // stays fixed at the end.
            LazyRow(
                modifier = Modifier
                    .weight(1f)
                    .height(56.dp),
                horizontalArrangement = Arrangement.spacedBy(1.8.dp)
            ) {
                // Items are keyed by path, so paths in mediaList must be unique; LazyRow throws on
                // a duplicate key. The selected item gets a border when it equals the current
                // media.
                itemsIndexed(mediaList, key = { _, t -> t.path }) { index, m ->
                    Image(
                        painter = rememberAsyncImagePainter(m.path),
                        contentDescription = null,
                        modifier = Modifier
                            .size(56.dp)
                            .then(if (m == media) Modifier.border(1.dp, Color(0xFF01224F)) else Modifier)
                            .clickable {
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
                // Shows the audio icon only for Media.Audio. Null or any other media shows the
                // photo icon.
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
