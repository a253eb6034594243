/*
 * Builds the TV home screen in Compose: a scrolling column with a title, a card that opens the
 * system cast settings when Wi-Fi is connected, a cast card for choosing a TV and media, and
 * shortcuts to the whiteboard and camera screens. ComposeContent drives the flow. It gets
 * TVMainViewModel, starts a polling job tied to the composition and builds two callbacks that the
 * child composables only forward. Connection state lives in TVMainViewModel.currentDevice. With no
 * device, both callbacks set isSearching. With a device, media selection checks storage
 * permissions and then either raises the model's dialog flag or opens SelectMediaActivity.
 */
package com.ellerix.mirrorto.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.cast.CastFlags
import app.common.EventReporter
import app.common.WifiUtil
import app.config.constants.EventKeys
import analytics.AnalyticsUtil
import app.mirror.task.AudioMediaType
import app.mirror.task.MediaType2
import app.mirror.task.PollingTask
import app.mirror.task.VideoMediaType
import app.permission.MediaPermissionDialog
import app.tv.ui.SelectTVBottomSheet
import app.ui2.Page
import app.ui2.click
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.CameraPreviewActivity
import com.ellerix.mirrorto.activity.SelectMediaActivity
import com.ellerix.mirrorto.activity.WhiteBoardActivity
import com.ellerix.mirrorto.vm.TVMainViewModel
import kotlinx.coroutines.launch
import org.cybergarage.upnp.Device

/**
 * Supplies ComposeContent to BaseComposeFragment. The members call requireContext, getString and
 * startActivity, so they only work while the fragment is attached; requireContext throws
 * IllegalStateException otherwise.
 */
class MainTVFragment : BaseComposeFragment() {
    @Composable
    override fun ComposeContent() {
        // viewModel() returns the same instance across recompositions, so serverJob, pageState and
        // the flags survive redraws of this screen.
        val model: TVMainViewModel = viewModel()
        val scrollState = rememberScrollState()
        // While the page is shown the network state is polled and the TV search is refreshed.
        DisposableEffect(model) {
            // The job is stored on the model so that onDispose can cancel it. It is launched in
            // viewModelScope, so without that cancel it would keep running until the model itself
            // is cleared.
            model.serverJob = model.viewModelScope.launch { PollingTask(this) }
            model.refreshConnection(false)
            onDispose { model.serverJob?.cancel() }
        }
        // remember keyed on model keeps one lambda instance per model, so the cards are not handed
        // a new function on every recomposition.
        val onConnect: () -> Unit = remember(model) { { model.isSearching.value = true } }
        val onSelectMediaType: (MediaType2) -> Unit = remember(model) {
            { mediaType ->
                if (TVMainViewModel.currentDevice.value == null) {
                    model.isSearching.value = true
                } else {
                    // From Android 13 (TIRAMISU) storage access is split into per-type media
                    // permissions; earlier releases use the single READ_EXTERNAL_STORAGE
                    // permission.
                    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_AUDIO"
                    ) else listOf("android.permission.READ_EXTERNAL_STORAGE")
                    // One missing permission is enough to take the dialog path. For example, on
                    // Android 13 with images and video granted but audio denied, any returns true
                    // and no activity starts, even for a photo request.
                    if (permissions.any {
                            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
                        }) {
                        // pageState keeps the requested media type for the dialog.
                        // isNetworkAvailable is the flag passed as MediaPermissionDialog's first
                        // argument at the bottom of this method, and the dialog's callback sets it
                        // back to false.
                        model.pageState = mediaType
                        model.isNetworkAvailable.value = true
                    } else {
                        // Photo is 1, audio 2 and video 3.
                        SelectMediaActivity.start(
                            requireContext(), when (mediaType) {
                                is AudioMediaType -> 2
                                is VideoMediaType -> 3
                                else -> 1
                            }
                        )
                    }
                }
            }
        }
        Page {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                Spacer(modifier = Modifier.height(8.dp))
                Title()
                Spacer(modifier = Modifier.height(16.dp))
                MirrorToTvCard()
                Spacer(modifier = Modifier.height(12.dp))
                // The device is read here and passed down, so the connect card is built from
                // whatever currentDevice holds at this composition.
                TVCastCard(TVMainViewModel.currentDevice.value, onConnect, onSelectMediaType)
                Spacer(modifier = Modifier.height(15.dp))
                MoreFuncTitle()
                Spacer(modifier = Modifier.height(20.dp))
                MoreFuncContent()
            }
        }
        // The dialog and the bottom sheet are emitted after Page, outside the scrolling column, so
        // they are not part of the scrolled content.
        MediaPermissionDialog(model.isNetworkAvailable.value, model.pageState) {
            model.isNetworkAvailable.value = false
        }

        SelectTVBottomSheet(model)
    }

    @Composable
    private fun SelectMediaCard(function1: (MediaType2) -> Unit) {
        // The card is inset 8dp inside the cast card, which itself has 16dp horizontal padding, so
        // the white card sits 24dp from each screen edge.
        ElevatedCard(
            modifier = Modifier.padding(horizontal = 8.dp).fillMaxWidth().height(80.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp)
        ) {
            // SelectMediaCardContent, given the fragment and the callback, returns a function that
            // is applied to the card's ColumnScope receiver.
            SelectMediaCardContent(this@MainTVFragment, function1)(this)
        }
    }

    @Composable
    fun MirrorToTvCard(
    ) {
        val context = LocalContext.current
        // Modifier order matters here: clip comes before clickable and background, so both the
        // click ripple and the gradient stay inside the 12dp rounded corners.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(130.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable {
                    // Without Wi-Fi, the system cast screen is not opened and only a toast is
                    // shown.
                    if (WifiUtil.isWifiConnected(context)) {
                        try {
                            val intent = Intent("android.settings.CAST_SETTINGS")
                            // Remember that the system cast settings were opened from here
                            CastFlags.castSettingsOpened.set(true)
                            // The flag is set before the launch, so it stays true even when
                            // startActivity throws and the exception is only printed.
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The mirror event is reported after the launch attempt, whether or not
                        // the launch succeeded.
                        EventKeys.EVENT_BEGIN_MIRROR.apply {
                            AnalyticsUtil.report(context, this, EventKeys.VALUE_BEGIN_MIRROR_MIRROR, this)
                        }
                    } else {
                        Toast.makeText(
                            context, getString(R.string.please_connect_to_the_same_wifi_network),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                .background(
                    Brush.horizontalGradient(
                        listOf(Color(0xFF368FF9), Color(0xFF50C5FA), Color(0xFF4FC3FB))
                    )
                )
        ) {
            val (titleRef, textRef, imageRef) = createRefs()
            Text(
                text = stringResource(R.string.tv_main_mirror_title),
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start, 24.dp)
                    top.linkTo(parent.top, 21.dp)
                },
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp
            )
            // Width example: on a 360dp screen the card is 328dp wide. The text starts 24dp in and
            // ends 17dp before an image that is 99dp wide and sits 17dp from the end, which leaves
            // 328 − 24 − 17 − 99 − 17 = 171dp for the text.
            Text(
                text = stringResource(R.string.tv_main_mirror_content),
                modifier = Modifier.constrainAs(textRef) {
                    start.linkTo(titleRef.start, 0.dp)
                    top.linkTo(titleRef.bottom, 4.dp)
                    // Bounded by the image's start with fillToConstraints, long text wraps instead
                    // of running under the image.
                    end.linkTo(imageRef.start, 17.dp)
                    width = Dimension.fillToConstraints
                },
                color = Color.White,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )
            Image(
                painter = painterResource(id = R.drawable.img_mirror_to_tv),
                modifier = Modifier.width(99.dp).height(73.dp).constrainAs(imageRef) {
                    end.linkTo(parent.end, 17.dp)
                    // The image is centered vertically in the 130dp card: it is 73dp tall, which
                    // leaves 28.5dp above and below it.
                    centerVerticallyTo(parent)
                },
                contentDescription = null,
            )
        }
    }


    /**
     * Stacks the title, the connect card and the media card on a blue gradient. device and
     * onDeviceClick go to TVConnectCard, and function1 goes to SelectMediaCard, all unchanged.
     */
    @Composable
    fun TVCastCard(
        device: Device?,
        onDeviceClick: () -> Unit,
        function1: (MediaType2) -> Unit
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(Color(0xFF466FFF), Color(0xFF6989FF), Color(0xFF839FFF))
                    )
                )
        ) {
            TVCastCardTitle()
            Spacer(modifier = Modifier.height(9.dp))
            TVConnectCard(device, onDeviceClick)
            Spacer(modifier = Modifier.height(8.dp))
            SelectMediaCard(function1)
            Spacer(modifier = Modifier.height(11.dp))
        }
    }

    @Composable
    private fun TVCastCardTitle() {
        // The constraint blocks come from TVCastCardTitleStartConstraints, TVCastCardTitleRefs and
        // TVCastCardTitleImageConstraints. Only the content text's block is built from the title
        // and image references, so its position depends on both of those siblings.
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (title, content, image) = createRefs()
            Text(
                text = stringResource(id = R.string.tv_main_cast_title),
                modifier = Modifier.constrainAs(title, TVCastCardTitleStartConstraints),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp,
            )
            Text(
                text = stringResource(id = R.string.tv_main_cast_content),
                modifier = Modifier.constrainAs(content, TVCastCardTitleRefs(title, image)),
                color = Color.White,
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
    }


    @Composable
    private fun TVConnectCard(
        device: Device?, onDeviceClick: () -> Unit
    ) {
        // Passing onClick to ElevatedCard makes the whole 50dp card one click target. Here that is
        // ComposeContent's onConnect, which sets isSearching.
        ElevatedCard(
            onClick = onDeviceClick,
            modifier = Modifier.padding(horizontal = 8.dp).fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp)
        ) {
            // TVConnectCardContent(device) returns a function that is applied to the card's
            // ColumnScope, so the content is rebuilt from whichever device this card receives.
            TVConnectCardContent(device)(this)
        }
    }

    @Composable
    fun MoreFuncContent() {
        // With Arrangement.Center, the two items and the 70dp gap between them are centered
        // together as one group.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            MoreFuncItem(
                painterResource(R.drawable.ic_more_fun_white_board),
                stringResource(R.string.main_more_func_white_board)
            ) {
                // The whiteboard event is reported before the activity starts and carries no extra
                // parameters.
                EventReporter.reportEvent(
                    requireContext(),
                    "apps_whiteboard_click",
                    null
                )
                val intent =
                    Intent(
                        requireContext(), WhiteBoardActivity::class.java
                    )
                intent.putExtra("INTENT_KEY_TYPE", false)
                startActivity(intent)
            }
            Spacer(modifier = Modifier.width(70.dp))
            MoreFuncItem(
                painterResource(R.drawable.ic_more_fun_camera),
                stringResource(R.string.main_more_func_camera)
            ) {
                // Unlike the whiteboard entry, the camera entry reports no event.
                startActivity(Intent(requireContext(), CameraPreviewActivity::class.java))
            }
        }
    }

    @Composable
    private fun MoreFuncItem(
        imgPainter: Painter,
        imgText: String,
        onClick: () -> Unit,
    ) {
        // The click handler is attached through Modifier.click from app.ui2. The icon and label
        // are centered inside the column.
        Column(
            modifier = Modifier.click {
                onClick()
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = imgPainter,
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = imgText,
                color = Color(0xFF01224F),
                fontSize = 13.sp,
                lineHeight = 16.sp
            )
        }
    }

    @Composable
    fun Title() {
        // A fixed 42dp box centers the bold heading both horizontally and vertically.
        Box(
            modifier = Modifier.fillMaxWidth().height(42.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.tv_main_title),
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

        }
    }

    @Composable
    fun MoreFuncTitle() {
        // Only start padding is set; its 16dp matches the horizontal inset of the cards above.
        Text(
            text = stringResource(R.string.more_functions),
            color = Color(0xFF01224F),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp,
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        )
    }

    /**
     * As a RowScope extension this can use weight(1f), so every MediaItem in a row gets an equal
     * share of the width. For example, three items in a 300dp row are 100dp each. fillMaxHeight
     * makes the whole cell the click target.
     */
    @Composable
    fun RowScope.MediaItem(
        icon: Painter,
        name: String,
        onMediaClick: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .clickable(onClick = onMediaClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(36.dp)
            )
            Text(
                text = name,
                color = Color(0xFF01224F),
                fontSize = 13.sp
            )
        }
    }
}
