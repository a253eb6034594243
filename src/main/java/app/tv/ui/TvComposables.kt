/*
 * Builds the Compose UI of a bottom sheet for choosing a UPnP TV device on the current Wi-Fi
 * network. SelectTVBottomSheet is composed only while the view model's isSearching flag is true,
 * and that flag is the state shared across the file: dismissing the sheet, leaving composition and
 * picking a device all set it to false, which removes the sheet. With an empty deviceList the
 * sheet shows NotTVList with a button that opens Wi-Fi settings; otherwise TVList shows a
 * TVListItem row per device, and a tap hands that Device to updateDevice. StepTitle draws the
 * numbered step headings and can add a Wi-Fi status icon that spins while connecting.
 */
package app.tv.ui

import android.content.Intent
import android.net.wifi.WifiInfo
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.permission.MTBottomSheet
import app.ui2.MTButton
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.vm.TVMainViewModel
import org.cybergarage.upnp.Device
import wifi.WifiConnectFailed
import wifi.WifiConnected
import wifi.WifiConnecting
import wifi.WifiDisabled
import wifi.WifiIdle
import wifi.WifiStatus

/**
 * Centered heading placed first in the sheet content.
 */
@Composable
private fun BottomSheetTitle() {
    Text(
        stringResource(R.string.select_tv_device_dialog_title),
        modifier = Modifier
            .fillMaxWidth(),
        color = Color(0xFF192122),
        fontSize = 22.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}

/**
 * Empty-state block of picture, message and optional button; isMini picks a larger bold blue
 * message, while false gives smaller grey text. The button and the 22dp spacer after it appear
 * only when btnText is a non-null string resource id, so btnColor and onBtnClicked matter only
 * then.
 */
@Composable
private fun NotTVList(icon: Int, contentText: String, isMini: Boolean, @StringRes btnText: Int? = null, btnColor: Color = Color(0xFF207CFB), onBtnClicked: () -> Unit = {}) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(22.dp))
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(width = 234.dp, height = 148.dp),
        )
        // The gaps around the message depend on isMini: 22dp above and 17dp below when true, 14dp
        // and 15dp when false.
        Spacer(modifier = Modifier.height(if (isMini) 22.dp else 14.dp))
        if (isMini) {
            Text(
                text = contentText,
                modifier = Modifier.padding(horizontal = 40.dp),
                color = Color(0xFF207CFB),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        } else {
            Text(
                text = contentText,
                modifier = Modifier.padding(horizontal = 40.dp),
                color = Color(0xFF7D7D80),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        }
        Spacer(modifier = Modifier.height(if (isMini) 17.dp else 15.dp))
        btnText?.let {
            MTButton(
                text = stringResource(it),
                modifier = Modifier.size(width = 234.dp, height = 48.dp),
                containerColor = btnColor,
                onClick = onBtnClicked
            )
            Spacer(modifier = Modifier.height(22.dp))
        }
    }
}


/**
 * The sheet and everything in it exist only while isSearching.value is true; once any path sets it
 * false, the next composition drops the whole sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectTVBottomSheet(viewModel: TVMainViewModel) {
    val context = LocalContext.current
    // 选择 TV 设备的 BottomSheet
    if (viewModel.isSearching.value) {

        // Keyed on Unit, so the effect starts once when the sheet enters composition, and
        // onDispose runs when it leaves for any reason, which keeps the flag from staying true
        // after the sheet is gone.
        DisposableEffect(key1 = Unit) {
            onDispose { viewModel.isSearching.value = false }
        }

        // Opens the system Wi-Fi settings
        val openWifiSettings: () -> Unit = remember {
            { context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
        }

        // Dismissing only clears the flag; closing the sheet follows from the gate at the top of
        // this function.
        val closeBS: () -> Unit = { viewModel.isSearching.value = false }

        // Content order is the title, then step 1 always, then either the empty state or step 2
        // with the device list.
        MTBottomSheet(
            onDismiss = closeBS,
            content = {

                // BottomSheet 的标题
                BottomSheetTitle()

                val tvDevices = viewModel.deviceList

                StepTitle(1, context.getString(R.string.finding_devices_under_the_same_wifi))

                if (tvDevices.isEmpty()) {
                    // Mini layout with the default blue button, whose click opens the system Wi-Fi
                    // settings through the remembered lambda.
                    NotTVList(
                        R.drawable.device_tv,
                        context.getString(R.string.please_open_ur_tv),
                        true,
                        R.string.connect_another_network,
                        onBtnClicked = openWifiSettings
                    )
                } else {
                    // Step 2 appears only when at least one device was found.
                    StepTitle(2, context.getString(R.string.select_ur_tv))

                    // A toast tells of the connection, the tapped Device becomes the current TV,
                    // then the sheet closes.
                    TVList(tvDevices) {
                        Toast.makeText(context, "连接成功", Toast.LENGTH_SHORT).show()
                        // The device is stored before the flag is cleared, so it is already set
                        // when the sheet goes away.
                        viewModel.updateDevice(it)
                        viewModel.isSearching.value = false
                    }
                }
            },
        )

    }
}

/**
 * Heading row: a numbered circle, a label that takes the remaining width, and, only when
 * wifiStatus is non-null, a status icon that calls onRetryClicked when tapped. Without a status
 * there is no icon, so onRetryClicked has no effect.
 */
@Composable
private fun StepTitle(num: Int, content: String, wifiStatus: WifiStatus? = null, onRetryClicked: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 20dp filled circle showing num as text, for example "1" for the first step.
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(Color(0xFF69A8FF), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = num.toString(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        }

        Spacer(modifier = Modifier.width(5.dp))
        // weight(1f) lets the label fill the space between the badge and the optional icon, so the
        // text is centered in that space, not across the whole row.
        Text(
            content,
            modifier = Modifier.weight(1f),
            color = Color(0xFF565656),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
        // The infinite transition is created for every non-null status, but its angle is applied
        // only while connecting.
        wifiStatus?.let {
            val transition = rememberInfiniteTransition("\u65cb\u8f6c\u52a8\u753b")
            // Goes linearly from 0 to 360 over 1000ms and then restarts, one full turn per second;
            // at 250ms the angle is 90.
            val angle by transition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "\u65cb\u8f6c\u89d2\u5ea6"
            )
            Spacer(modifier = Modifier.width(5.dp))
            // The when has no else, so it compiles only because these five cases cover every
            // WifiStatus; a new status needs a branch here. Only WifiConnecting uses the
            // refreshing drawable.
            val painter = when (it) {
                WifiConnected -> painterResource(id = R.drawable.ic_refresh)
                WifiDisabled -> painterResource(id = R.drawable.ic_refresh)
                WifiIdle -> painterResource(id = R.drawable.ic_refresh)
                WifiConnectFailed -> painterResource(id = R.drawable.ic_refresh)
                WifiConnecting -> painterResource(id = R.drawable.ic_refreshing)
            }
            // The icon spins and ignores clicks while connecting
            val isRefreshing = it is WifiConnecting
            // While connecting, the icon rotates and clickable is disabled, so retry taps are
            // ignored until the status changes.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp)
                    .rotate(if (isRefreshing) angle else 0f)
                    .clip(CircleShape)
                    .clickable(enabled = !isRefreshing, onClick = onRetryClicked)
            )
        }
    }

}

/**
 * Device list with a fixed 305dp height whatever the count; it lays out rows lazily, with 8dp of
 * padding and 8dp between rows, and each row passes its own Device to onSelect.
 */
@Composable
private fun TVList(list: List<Device>, onSelect: (Device) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(305.dp),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is given, so rows are identified by their position in the list.
        items(list) {
            TVListItem(it, {
                onSelect(it)
            })
        }
    }
}

/**
 * Card variant: step 1 shows the device's friendlyName with the status icon, whose retry runs
 * onBtnClicked. A tap on the row calls onSelect and then clears isSearching on the TVMainViewModel
 * obtained from the current ViewModelStoreOwner.
 */
@Composable
private fun TVListCard(wifiStatus: WifiStatus?, tvDevice: Device, onBtnClicked: () -> Unit, onBtnClicked2: () -> Unit, onBtnClicked3: () -> Unit, onSelect: (Device) -> Unit) {
    val mainViewModel = viewModel<TVMainViewModel>()
    ElevatedCard(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .heightIn(min = 305.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp)
    ) {
        StepTitle(1, tvDevice.friendlyName, wifiStatus, onBtnClicked)
        TVListItem(tvDevice) {
            onSelect(tvDevice)
            mainViewModel.isSearching.value = false
        }
    }
}

@Composable
private fun TVListItem(tvDevice: Device, onSelect: () -> Unit) {
    // Clip comes before clickable and background, so both the touch feedback and the fill stay
    // inside the 6dp rounded corners of the 46dp row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
            .clip(RoundedCornerShape(6.dp))
            .clickable(onClick = onSelect)
            .background(Color(0xFFF3F7FF)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(10.dp))
        Image(painter = painterResource(id = R.drawable.ic_tv), contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.width(4.dp))
        // With weight and one line, a long name is cut short instead of pushing the trailing icon
        // out of the row.
        Text(
            text = tvDevice.friendlyName,
            modifier = Modifier.weight(1f),
            color = Color(0xFF01224F),
            fontSize = 14.sp,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_start),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(modifier = Modifier.width(10.dp))
    }
}

/**
 * Tappable 48dp white card whose only content is the ssid text of the given WifiInfo, shown as
 * returned.
 */
@Composable
private fun WifiCell(info: WifiInfo, onClick: () -> Unit) {
    ElevatedCard(
        onClick = onClick,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(48.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp)

    ) {
        Text(info.ssid)
    }
}
