package com.ellerix.mirrorto.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.mirror.task.GroupMediaJob
import app.ui2.Page
import coil.compose.AsyncImage
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.repo.Media
import com.ellerix.mirrorto.vm.SelectMediaViewModel
import java.io.File

/**
 * Picks local media to cast: photos and videos folder by folder (the folder is changed in
 * SelectMediaDirActivity), or the audio files in one list. The picked items go to CastActivity.
 */
class SelectMediaActivity : BaseComposeActivity() {
    companion object {
        private const val INTENT_KEY_TYPE = "INTENT_KEY_TYPE"

        /**
         * type is a MediaStore media type: 1 photo, 2 audio, 3 video.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, SelectMediaActivity::class.java)
            intent.putExtra(INTENT_KEY_TYPE, type)
            context.startActivity(intent)
        }

        /**
         * The folder tapped in SelectMediaDirActivity becomes the one shown.
         */
        fun onAlbumResult(model: SelectMediaViewModel, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                model.selectDirectory(result.data?.getSerializableExtra(INTENT_KTY_CURRENT_ALBUM) as? File)
            }
        }
    }

    private val vm by lazy { ViewModelProvider(this)[SelectMediaViewModel::class.java] }

    private val albumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onAlbumResult(vm, it)
    }

    @Composable
    override fun ComposeContent() {
        LaunchedEffect(Unit) {
            // Photos and videos are grouped by folder; audio is one flat list.
            vm.selectModeState = intent.getIntExtra(INTENT_KEY_TYPE, 1) != 2
            GroupMediaJob(vm, this@SelectMediaActivity).run()
        }
        Page {
            Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
                TitleBar()
                if (vm.isSelectMode) PhotoOrVideoList() else AudioList()
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(Color(0xFF207CFB))
                        .clickable { startCastAndFinish() },
                    contentAlignment = Alignment.Center,
                ) {
                    Text("${stringResource(R.string.start)} (${vm.allItems.size})", color = Color.White, fontSize = 16.sp)
                }
            }
        }
    }

    @Composable
    private fun TitleBar() {
        Box(modifier = Modifier.fillMaxWidth().height(42.dp)) {
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(24.dp)
                    .align(Alignment.CenterStart)
                    .clickable { finish() },
            )
            // In folder mode the title names the folder; a tap opens the folder list.
            Text(
                text = if (vm.isSelectMode) vm.currentFile?.name.orEmpty() else stringResource(R.string.music),
                color = Color(0xFF000000),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickable(enabled = vm.isSelectMode) {
                        val albums = vm.selectionsByPath.map { (dir, items) -> Album(items.first().path, dir, items.size) }
                        albumLauncher.launch(SelectMediaDirActivity.newIntent(this@SelectMediaActivity, vm.currentFile, albums))
                    },
            )
        }
    }

    @Composable
    private fun ColumnScope.PhotoOrVideoList() {
        LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = Modifier.weight(1f)) {
            items(vm.selectedItems) { media ->
                Box(modifier = Modifier.aspectRatio(1f).padding(1.dp).clickable { toggle(media) }) {
                    AsyncImage(
                        model = media.path,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    if (media is Media.Video) {
                        Text(
                            text = media.getDurationText(),
                            modifier = Modifier.align(Alignment.BottomEnd).padding(2.dp),
                            color = Color.White,
                            fontSize = 10.sp,
                        )
                    }
                    CheckMark(media, Modifier.align(Alignment.TopEnd).padding(4.dp))
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.AudioList() {
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(vm.selectedItems) { media ->
                val audio = media as? Media.Audio ?: return@items
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(82.dp)
                        .clickable { toggle(audio) }
                        .padding(horizontal = 16.dp)
                ) {
                    val (img, name, time, size, check, divider) = createRefs()
                    Image(
                        painterResource(R.drawable.ic_music),
                        null,
                        Modifier.size(52.dp).constrainAs(img, ParentStartCenterVertically)
                    )
                    Text(audio.getFile().name, Modifier.constrainAs(name, ImageConstraints(img)), Color(0xFF01224F), 14.sp)
                    Text(audio.getDurationText(), Modifier.constrainAs(time, NameConstraints(name, img)), Color(0xFF677A95), 14.sp)
                    Text(audio.getSizeText(), Modifier.constrainAs(size, TimeConstraints(name, time)), Color(0xFF677A95), 14.sp)
                    CheckMark(audio, Modifier.constrainAs(check, ParentEndCenterVertically))
                    HorizontalDivider(Modifier.constrainAs(divider, FillParentWidthConstraints), 1.dp, Color(0xFFDFEDFF))
                }
            }
        }
    }

    @Composable
    private fun CheckMark(media: Media, modifier: Modifier) {
        Image(
            painterResource(if (media in vm.allItems) R.drawable.ic_selected else R.drawable.ic_un_selected),
            null,
            modifier.size(24.dp)
        )
    }

    /**
     * allItems holds the picks of every folder, in the order they were picked.
     */
    private fun toggle(media: Media) {
        if (!vm.allItems.remove(media)) {
            vm.allItems.add(media)
        }
    }

    private fun startCastAndFinish() {
        if (vm.allItems.isEmpty()) {
            Toast.makeText(this, R.string.please_select_a_file_first, Toast.LENGTH_SHORT).show()
            return
        }
        CastActivity.start(this, vm.allItems.toList())
        finish()
    }
}
