/*
 * Composes a one-time guide dialog whose only state is a saved show flag. The dialog's close
 * lambda and the OK button both clear the flag, and once it is cleared the function composes
 * nothing.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.MTButton
import com.ellerix.mirrorto.R

/** Tells the user to use the desktop version on the computer; shown until dismissed. */
@Composable
fun PCGuideDialog() {
    // rememberSaveable keeps the flag across configuration changes, so a dialog the user closed
    // stays closed after rotation.
    var show by rememberSaveable { mutableStateOf(true) }
    // Returning early leaves the dialog out of composition, and that is what removes it.
    if (!show) return
    MTDialog({ show = false }) {
        Column(
            Modifier.width(300.dp).clip(RoundedCornerShape(12.dp)).background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Vertical gaps of 22, 8, 17 and 22 dp separate the edges, title, tip and button.
            Spacer(Modifier.height(22.dp))
            Text(
                stringResource(R.string.use_with_desktop_version),
                color = Color(0xFF01224F),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.height(8.dp))
            // The tip text is the down_tip format, with the down_url string filled in as its
            // argument.
            Text(
                stringResource(R.string.down_tip, stringResource(R.string.down_url)),
                modifier = Modifier.width(265.dp),
                color = Color(0xFF1E173D),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            Spacer(Modifier.height(17.dp))
            // The button closes the dialog the same way as the lambda passed to MTDialog.
            MTButton(stringResource(R.string.ok), Modifier.width(200.dp).height(48.dp)) { show = false }
            Spacer(Modifier.height(22.dp))
        }
    }
}
