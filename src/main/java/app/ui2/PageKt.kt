@file:JvmName("PageKt")

package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ellerix.mirrorto.R

// The pale blue that the TV page's cards sit on.
private val pageBackground = Color(0xFFF3F7FF)

/** A full-size page: the colourful header image (PageBg) drawn first, then [content] over it. */
@Composable
fun Page(content: @Composable BoxScope.() -> Unit) {
    Box(Modifier.fillMaxSize().background(pageBackground)) {
        PageBg()
        content()
    }
}

@Composable
fun PageBg() {
    Image(
        painterResource(R.drawable.ic_colorful_bg),
        null,
        Modifier.fillMaxWidth().height(220.dp)
    )
}
