/*
 * Lets the user pick one album folder from a list handed in by the caller, and returns the choice
 * as an activity result. newIntent packs the current folder as a serializable File and the albums
 * as a parcelable list. ComposeContent reads both back into Compose state, so the title and list
 * redraw once they arrive. Tapping a row puts that album's file under the current-album key, sets
 * RESULT_OK and finishes. The back icon finishes without a result, so the caller receives
 * Android's default RESULT_CANCELED.
 */
package com.ellerix.mirrorto.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.ellerix.mirrorto.R
import java.io.File
import app.ui2.Page

const val INTENT_KTY_ALL_ALBUM = "INTENT_KTY_ALL_ALBUM"

/**
 * This key is used both for the folder sent in and for the folder sent back in the result intent.
 */
const val INTENT_KTY_CURRENT_ALBUM = "INTENT_KTY_CURRENT_ALBUM"

class SelectMediaDirActivity : BaseComposeActivity() {
    /**
     * Stays null until the launched effect reads the extras, so the first frame shows an empty
     * title.
     */
    private var currAlbum by mutableStateOf<File?>(null)
    /**
     * Starts empty, so the list draws no rows until the extras have been read.
     */
    private var allAlbum by mutableStateOf<List<Album>>(listOf())

    companion object{
        // putParcelableArrayListExtra accepts only an ArrayList of Parcelable, so the list is
        // copied into an ArrayList here. The File goes through the Serializable overload of
        // putExtra.
        fun newIntent(context: Context, currAlbum: File?, allAlbum: List<Album>):Intent{
            val intent= Intent(context,SelectMediaDirActivity::class.java)
            intent.putExtra(INTENT_KTY_CURRENT_ALBUM, currAlbum)
            intent.putParcelableArrayListExtra(INTENT_KTY_ALL_ALBUM, ArrayList(allAlbum))
            return intent
        }
    }

    @Composable
    private fun TitleBar() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(24.dp)
                    .align(Alignment.CenterStart)
                    .clip(CircleShape)
                    .clickable { finish() },
                contentDescription = null
            )

            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing current album shows as an empty title rather than failing.
                Text(
                    text = currAlbum?.name?:"",
                    color = Color(0xFF201F33),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.width(7.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_xiala),
                    modifier = Modifier.size(18.dp),
                    contentDescription = null
                )
            }
        }
    }

    @Composable
    override fun ComposeContent() {
        // With the Unit key this runs once when the content enters composition, so the extras are
        // read after the first frame, not on every recomposition.
        LaunchedEffect(Unit) {
            // The safe cast yields null when the extra is absent or is not a File.
            currAlbum = intent.getSerializableExtra(INTENT_KTY_CURRENT_ALBUM) as? File
            // A missing album list falls back to an empty list, so the screen shows no rows
            // instead of crashing.
            allAlbum = intent.getParcelableArrayListExtra<Album>(INTENT_KTY_ALL_ALBUM) ?: listOf()
        }
        Page {
            Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {

                Spacer(modifier = Modifier.height(8.dp))


                TitleBar()

                DirList()
            }
        }
    }

    @Composable
    fun ColumnScope.DirList() {

        // weight(1f) lets the list take all height left under the title bar; it needs the
        // ColumnScope receiver that DirList is declared on.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)
        ) {
            items(allAlbum) { album ->
                // An album is checked when its folder path matches the current album's path
                val isChecked by remember(album) {
                    // derivedStateOf recomputes when currAlbum changes, and remember(album)
                    // rebuilds it when the row's album changes. Paths are compared, not File
                    // objects: "/a" against "/a" is checked. When album.file and currAlbum are
                    // both null, both paths are null and the row also shows as checked.
                    derivedStateOf { album.file?.path == currAlbum?.path }
                }
                ConstraintLayout(modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .clickable {
                        // A fresh intent carries only the chosen folder back; currAlbum itself is
                        // not updated, since the activity finishes right away.
                        val intent = Intent()
                        intent.putExtra(INTENT_KTY_CURRENT_ALBUM, album.file)
                        // album.file may be null, in which case the caller gets RESULT_OK with a
                        // null extra.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }) {
                    // One reference per child below, each used in its constrainAs block.
                    val (coverRef, nameRef, numRef, checkRef, dividerRef) = createRefs()

                    AsyncImage(
                        model = album.cover,
                        contentDescription = null,
                        modifier = Modifier
                            .size(56.dp)
                            .constrainAs(coverRef) {
                                start.linkTo(parent.start)
                                centerVerticallyTo(parent)
                            },
                        contentScale = ContentScale.Crop
                    )

                    Text(
                        text = album.file?.name?:"",
                        modifier = Modifier.constrainAs(nameRef) {
                            // The name sits 14dp after the cover's right edge, so long names push
                            // the count further right.
                            start.linkTo(coverRef.end, 14.dp)
                            centerVerticallyTo(parent)
                        },
                        color = Color(0xFF201F33),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The count is wrapped in parentheses, so a contentNum of 12 shows as "(12)".
                    Text(
                        text = "(${album.contentNum})",
                        modifier = Modifier.constrainAs(numRef) {
                            start.linkTo(nameRef.end, 6.dp)
                            centerVerticallyTo(parent)
                        },
                        color = Color(0xFF747380),
                        fontSize = 12.sp
                    )

                    Image(
                        painter = painterResource(id =
                        if (isChecked) R.drawable.ic_selected
                        else R.drawable.ic_un_selected
                    ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .constrainAs(checkRef) {
                                // The checkmark is pinned 18dp from the right edge, apart from the
                                // name and count chain.
                                end.linkTo(parent.end, 18.dp)
                                centerVerticallyTo(parent)
                            })

                    HorizontalDivider(
                        modifier = Modifier.constrainAs(dividerRef) {
                            // Starting at the cover's end keeps the divider from running under the
                            // thumbnail; fillToConstraints stretches it to the parent's end.
                            start.linkTo(coverRef.end)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        },
                        thickness = 0.5.dp,
                        color = Color(0x1A201F33)
                    )
                }
            }
        }
    }
}
