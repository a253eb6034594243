/*
 * Renders the connected-TV row of a card: a cast icon, a fixed label, and at the far end either
 * the current device's friendly name or a not-connected message. The device is a private val set
 * at construction, so the row always shows the device that was passed in. invoke takes the card's
 * column scope but lays everything out in its own Row.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ellerix.mirrorto.R
import org.cybergarage.upnp.Device

internal class TVConnectCardContent(
    private val device: Device?
) {

    // scope は ElevatedCard のレシーバで、ここでは使わない
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The children run left to right with 10dp at both ends and 6dp gaps. weight(1f) lets the
        // last text take all the width left after the fixed pieces, and together with
        // TextAlign.End it right-aligns the name and cuts a long one to a single ellipsized line,
        // so the trailing spacer is not pushed out.
        Row(
            modifier = Modifier.fillMaxWidth(),

            horizontalArrangement = Arrangement.Start,

            verticalAlignment = Alignment.CenterVertically,
            // content: RowScope.() -> Unit (コンテンツ)
            content = {
                Spacer(modifier = Modifier.width(10.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_cast_to_tv),
                    contentDescription = null,
                    modifier = Modifier.size(size = 22.dp),
                )

                Spacer(modifier = Modifier.width(6.dp))

                Text(
                    text = stringResource(id = R.string.tv_main_connected_tv),

                    color = Color.Black,

                    fontSize = 14.sp,
                )

                Spacer(modifier = Modifier.width(6.dp))

                Text(
                    // 未接続なら案内文、接続中なら機器名を表示する
                    text =
                        if (this@TVConnectCardContent.device == null) {
                            stringResource(id = R.string.not_connected)
                        } else {
                            // The else branch can call getFriendlyName directly because the smart
                            // cast on the private val has already ruled out null.
                            this@TVConnectCardContent.device.getFriendlyName()
                        },

                    modifier = Modifier.weight(1f),
                    color = Color(0xFF207CFB),

                    fontSize = 14.sp,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(10.dp))
            },
        )
    }
}
