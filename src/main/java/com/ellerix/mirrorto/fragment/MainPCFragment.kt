package com.ellerix.mirrorto.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.permission.PCGuideDialog
import com.ellerix.mirrorto.R

class MainPCFragment : BaseComposeFragment() {
    @Composable
    override fun ComposeContent() {
        Box(Modifier.fillMaxSize()) {
            Image(
                painterResource(R.drawable.ic_colorful_bg), null,
                Modifier.fillMaxWidth().height(220.dp)
            )
            // This column is drawn over the background and holds the row with the button.
            Column {
                Row(
                    Modifier.statusBarsPadding().padding(top = 5.dp).fillMaxWidth().height(42.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DesktopBtn()
                }
            }
        }
        // PCGuideDialog is composed after the box, so it is not a child of it.
        PCGuideDialog()
    }

    @Composable
    private fun DesktopBtn() {
        // The lambda is remembered, so onClick does not change between recompositions.
        val onClick: () -> Unit = remember { {} }
        // The row holds a 16 leading spacer, a 20 icon, a 4 gap and then the text, inside the
        // 164 by 36 button, rounded on its end side, with a horizontal gradient background.
        Row(
            Modifier.width(164.dp).height(36.dp)
                .clip(RoundedCornerShape(0, 50, 50, 0))
                .clickable(onClick = onClick)
                .background(Brush.horizontalGradient(listOf(Color(0xFF20E1FB), Color(0xFF207CFB)))),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(16.dp))
            Icon(painterResource(R.drawable.ic_desktop_version), null, Modifier.size(20.dp), tint = Color.White)
            Spacer(Modifier.width(4.dp))
            Text(
                stringResource(R.string.desktop_version),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
