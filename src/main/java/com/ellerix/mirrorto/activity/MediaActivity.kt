/*
 * Shows one kind of device media (photos, videos or audio) in a single RecyclerView, chosen by the
 * integer extra stored under TYPE. initView sets the title, adapter and layout for that type,
 * starts a coroutine that fetches a media cursor and passes it to the view model, then observes
 * vm.media. Each list the view model emits is appended to the backing list, and the adapter is
 * told which range was inserted. Tapping an item opens the matching detail screen.
 */
package com.ellerix.mirrorto.activity

import app.adapter2.AlbumAdapter
import app.adapter2.AudioAdapter
import app.adapter2.VideoAdapter
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.MediaBean
import com.ellerix.mirrorto.databinding.ActivityMediaBinding
import com.ellerix.mirrorto.vm.MediaViewModel
import app.common.GridSpacingDecoration
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import app.media.loadMediaCursor
import kotlinx.coroutines.launch

class MediaActivity : BasicActivity<ActivityMediaBinding>() {

    /**
     * The adapters below hold these lists by reference. Only the list for the chosen type is ever
     * filled, and it is only appended to.
     */
    private val photoList: MutableList<MediaBean> = arrayListOf()
    private val videoList: MutableList<MediaBean> = arrayListOf()
    private val audioList: MutableList<MediaBean> = arrayListOf()

    /**
     * Lazy, so an adapter is built only for the type this screen shows.
     */
    private val photoAdapter by lazy {
        AlbumAdapter(photoList)
    }

    private val videoAdapter by lazy {
        VideoAdapter(this, videoList)
    }

    private val isMusicFlag = AtomicBoolean(false)

    private val audioAdapter by lazy {
        AudioAdapter(audioList)
    }

    /**
     * Scoped to this activity through ViewModelProvider, so it and its media LiveData survive
     * configuration changes.
     */
    private val vm by lazy {
        ViewModelProvider(this)[MediaViewModel::class.java]
    }

    companion object {
        private const val TAG = "MediaActivity"

        /**
         * Intent extra key read in initView. Its values are the three TYPE_ constants below.
         */
        const val TYPE = "Type"
        const val TYPE_PHOTO = 0
        const val TYPE_VIDEO = 1
        const val TYPE_MUSIC = 2

        fun showPhoto(context: Context) {
            openActivity(context, TYPE_PHOTO)
        }

        fun showVideo(context: Context) {
            openActivity(context, TYPE_VIDEO)
        }

        fun showMusic(context: Context) {
            openActivity(context, TYPE_MUSIC)
        }

        /**
         * Shared by the three show* helpers, which differ only in the type value stored under
         * TYPE.
         */
        private fun openActivity(context: Context, type: Int) {
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView() {
        // The indicator stays until a list arrives. A type outside the three constants matches no
        // branch, so the indicator is never hidden.
        showLoading()

        binding.ivBack.setOnClickListener(::onBackClicked)

        // A missing extra falls back to the photo screen.
        val type = intent.getIntExtra(TYPE, TYPE_PHOTO)

        when (type) {
            // photo
            TYPE_PHOTO -> {
                binding.tvTitle.text = getString(R.string.photo)
                photoAdapter.onItemClick = ::onPhotoClicked
                binding.rvMedia.addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelOffset(R.dimen.dp_1), 1))
                // Three-column thumbnail grid, with dp_1 spacing added by the decoration above.
                binding.rvMedia.layoutManager = GridLayoutManager(this, 3)
                binding.rvMedia.adapter = photoAdapter
                // Runs in lifecycleScope, so it is cancelled if the activity is destroyed before
                // the cursor arrives.
                queryPhoto()
                // Observed with this activity as lifecycle owner. Each emission is appended to
                // what is already shown; it does not replace it.
                vm.media.observe(this) { onPhotoLoaded(it) }
            }
            // video
            TYPE_VIDEO -> {
                binding.tvTitle.text = getString(R.string.video)
                videoAdapter.onItemClick = ::onVideoClicked
                binding.rvMedia.layoutManager = LinearLayoutManager(this)
                binding.rvMedia.adapter = videoAdapter
                queryVideo()
                vm.media.observe(this) { onVideoLoaded(it) }
            }
            // music
            TYPE_MUSIC -> {
                isMusicFlag.set(true)
                binding.tvTitle.text = getString(R.string.music)
                // The audio adapter reports the whole list and a position, unlike the single path
                // string that the other two adapters pass.
                audioAdapter.listener = ::onMusicItemClicked
                binding.rvMedia.layoutManager = LinearLayoutManager(this)
                binding.rvMedia.adapter = audioAdapter
                queryAudio()
                vm.media.observe(this) { onAudioLoaded(it) }
            }
        }
    }

    override fun getViewBinding() = ActivityMediaBinding.inflate(layoutInflater)

    fun onVideoLoaded(videoList: List<MediaBean>?) {
        // The parameter shadows the field: this.videoList is the displayed list and videoList is
        // the new batch. With 10 items shown and 5 arriving, the adapter is told start 10, count
        // 5.
        val oldSize = this.videoList.size

        // A null emission throws here, so the view model must post a list.
        this.videoList.addAll(videoList!!)

        Log.i(TAG, "onCreate: videoList.size = ${this.videoList.size}")

        videoAdapter.notifyItemRangeInserted(oldSize, videoList.size)

        // Called after every batch, not only the first one.
        hideLoading()
    }

    fun onAudioLoaded(audioList: List<MediaBean>?) {
        // Same append-and-notify steps as onVideoLoaded, applied to the audio list and adapter.
        val oldSize = this.audioList.size

        this.audioList.addAll(audioList!!)

        Log.i(TAG, "onCreate: audioList.size = ${this.audioList.size}")

        audioAdapter.notifyItemRangeInserted(oldSize, audioList.size)

        hideLoading()
    }

    fun onPhotoLoaded(photoList: List<MediaBean>?) {
        val oldSize = this.photoList.size

        this.photoList.addAll(photoList!!)

        Log.i(TAG, "onCreate: photoList.size = ${this.photoList.size}")

        photoAdapter.notifyItemRangeInserted(oldSize, photoList.size)

        hideLoading()
    }


    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Sends the full list under "musicList" and the tapped index under "position", so the detail
     * screen can start at that track. The cast throws if the list is not Serializable.
     */
    fun onMusicItemClicked(list: List<MediaBean>, position: Int) {
        val intent = Intent(this@MediaActivity, MusicDetailActivity::class.java)
        intent.putExtra("musicList", list as Serializable)
        intent.putExtra("position", position)
        startActivity(intent)
    }

    /**
     * The adapter supplies a file path string, which is forwarded under "path".
     */
    fun onVideoClicked(item: String) {
        val intent = Intent(this@MediaActivity, VideoDetailActivity::class.java)
        intent.putExtra("path", item)
        startActivity(intent)
    }

    fun onPhotoClicked(item: String) {
        PhotoDetailActivity.startActivity(this, item)
    }


    /**
     * loadMediaCursor hands the cursor back once the loader has it.
     */
    private fun queryAudio() {
        // Suspends until loadMediaCursor returns. A null cursor means nothing is passed to the
        // view model.
        lifecycleScope.launch {
            loadMediaCursor(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO)?.let { onAudioQueried(arrayListOf(), it) }
        }
    }

    fun onAudioQueried(list: MutableList<MediaBean>, cursor: Cursor) {
        // Results come back later through vm.media, which initView observes.
        vm.loadMedia(cursor, MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO)
    }

    private fun queryPhoto() {
        lifecycleScope.launch {
            loadMediaCursor(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)?.let { onPhotoQueried(arrayListOf(), it) }
        }
    }

    fun onPhotoQueried(list: MutableList<MediaBean>, cursor: Cursor) {
        // Photo results arrive through the same vm.media observer.
        vm.loadMedia(cursor, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
    }

    private fun queryVideo() {
        lifecycleScope.launch {
            loadMediaCursor(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)?.let { onVideoQueried(arrayListOf(), it) }
        }
    }

    fun onVideoQueried(list: MutableList<MediaBean>, cursor: Cursor) {
        // Video results arrive through the same vm.media observer.
        vm.loadMedia(cursor, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    }
}
