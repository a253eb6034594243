/*
 * Draws one horizontal Wi-Fi status row: an icon, a fixed label, and then the network name or a
 * not-connected message. A null wifiInfo is the single signal for the disconnected look, and it
 * selects the icon, the fallback text and the text color together.
 */
package app.tv.ui

import android.net.wifi.WifiInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.gtm.a_2
import com.ellerix.mirrorto.R
import W3.wifiName

class WifiStatusCard(
    val wifiInfo: WifiInfo?
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Row: fillMaxWidth(), Alignment.CenterVertically
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Spacer(10.dp)
            Spacer(modifier = Modifier.width(10.dp))

            // Icon — if wifiInfo null → ic_not_connected ; else → ic_wifi_connected
            val iconRes = if (wifiInfo == null) {
                R.drawable.ic_not_connected
            } else {
                R.drawable.ic_wifi_connected
            }

            // painterResource loads the drawable during composition, so this call has to stay
            // inside the composable body.
            val painter = painterResource(id = iconRes)

            // A null contentDescription makes accessibility services skip the icon, so the text
            // beside it carries the status.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            // Spacer(4.dp)
            Spacer(modifier = Modifier.width(4.dp))

            // Text 1 — Wi-Fi label
            val label1 = stringResource(R.string.wifi)
            // Font sizes are in sp, so they scale with the user's font-size setting.
            Text(
                text = label1,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = Color(0xFF01224F)
            )

            // Spacer(10.dp)
            Spacer(modifier = Modifier.width(10.dp))

            // Text 2 — wifi name or "not connected"
            val str = wifiInfo?.let { wifiName(it) }
            // When wifiInfo is null, the let is skipped and str is null, so the not-connected
            // string resource is shown instead.
            val label2 = str ?: stringResource(R.string.not_connected)

            // The color is chosen from wifiInfo itself, not from str, so it always follows the
            // same test as the icon above.
            val titleColor = if (wifiInfo == null) {
                Color(0xFFFF5F5F)
            } else {
                Color(0xFF207CFB)
            }

            // TextAlign.End only has a visible effect when the modifier gives this Text more width
            // than its content; the name is then pushed toward the end of the row.
            Text(
                text = label2,
                modifier = a_2.K(this, Modifier),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = titleColor,
                textAlign = TextAlign.End
            )

            // Spacer(10.dp)
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}
