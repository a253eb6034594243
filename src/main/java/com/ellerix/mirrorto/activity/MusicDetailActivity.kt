/*
 * Plays a list of audio files one at a time through a single MediaPlayer and keeps a play button,
 * seek bar and two time labels in step with it. initView reads the list and start position from
 * the intent, wires the buttons and seek bar, starts the chosen track and launches a loop that
 * refreshes the position once a second on the main thread. Three AtomicBoolean flags carry state
 * between the click, seek and completion listeners and that loop. The player is released when the
 * activity is destroyed.
 */
package com.ellerix.mirrorto.activity

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.MediaBean
import com.ellerix.mirrorto.databinding.ActivityMusicDetailBinding
import app.common.AppHelpers.formatShortDuration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

@SuppressLint("SetTextI18n")
class MusicDetailActivity : BasicActivity<ActivityMusicDetailBinding>() {
    /**
     * Index into mMusicList; pre and next wrap it at both ends before playMusic reads it.
     */
    private var mCurrentIndex = 0
    private val mMusicPlayer = MediaPlayer()
    private val mMusicList = mutableListOf<MediaBean>()

    /**
     * Cleared by pause and completion, so the refresh loop stops moving the seek bar while nothing
     * plays.
     */
    private val mIsPlaying = AtomicBoolean(false)
    /**
     * True while the user drags the seek bar, so the loop does not overwrite the thumb under the
     * finger.
     */
    private val mIsTouching = AtomicBoolean(false)

    /**
     * Set on completion and consumed by toPlay, which then resets the labels and seek bar to the
     * start once.
     */
    private val mIsFinish = AtomicBoolean(false)
    override fun getViewBinding(): ActivityMusicDetailBinding {
        return ActivityMusicDetailBinding.inflate(layoutInflater)
    }

    private fun launchUpdateUIJob() {
        // The loop runs until lifecycleScope is cancelled and switches to Main for every view
        // update.
        lifecycleScope.launch(Dispatchers.IO) {
            while (true) {
                Logger.debug(TAG, "launchUpdateUIJob setCurrentUI")
                delay(THOUSAND)
                if (mIsPlaying.get() && !mIsTouching.get()) {
                    withContext(Dispatchers.Main) {
                        setCurrentUI()
                    }
                }
            }
        }
    }

    fun pre() {
        Logger.debug(TAG, "pre")
        // With five tracks, index 0 wraps to 4.
        if (mCurrentIndex - 1 < 0) {
            mCurrentIndex = mMusicList.lastIndex
        } else {
            --mCurrentIndex
        }
        playMusic()
    }

    fun next() {
        Logger.debug(TAG, "next")
        // With five tracks, index 4 wraps to 0.
        if (mCurrentIndex + 1 >= mMusicList.size) {
            mCurrentIndex = 0
        } else {
            ++mCurrentIndex
        }
        playMusic()
    }

    fun playOrStop() {
        Logger.debug(TAG, "playOrStop isPlaying = ${mMusicPlayer.isPlaying}")
        // The choice follows the player's own state rather than mIsPlaying.
        if (mMusicPlayer.isPlaying) {
            toPause()
        } else {
            toPlay()
        }
    }

    private fun toPause() {
        mMusicPlayer.pause()
        mIsPlaying.set(false)
        binding.ivPlay.setImageResource(R.drawable.ic_play)
    }

    private fun toPlay() {
        mMusicPlayer.start()
        mIsPlaying.set(true)
        binding.ivPlay.setImageResource(R.drawable.ic_stop)
        // getAndSet clears the flag so the reset to the start happens only on the first play after
        // a track ends.
        if (mIsFinish.getAndSet(false)) {
            setStartUI()
        }
    }

    private fun playMusic() {
        val musicBean = mMusicList[mCurrentIndex]
        Logger.debug(TAG, "currentIndex = $mCurrentIndex")
        // reset returns the player to the idle state, where setDataSource is allowed, whatever
        // track was loaded before.
        mMusicPlayer.reset()
        mMusicPlayer.setDataSource(musicBean.path)
        // prepare is synchronous, so it runs on the main thread before start.
        mMusicPlayer.prepare()
        mMusicPlayer.start()
        mIsPlaying.set(true)
        binding.ivPlay.setImageResource(R.drawable.ic_stop)
        setStartUI()
    }

    @SuppressLint("SetTextI18n")
    private fun setCurrentUI() {
        val currentTime = mMusicPlayer.currentPosition
        Logger.debug(TAG, "setCurrentUI currentTime = $currentTime")
        // Progress and label run one second ahead of the position: at 4200 ms the bar shows 5200.
        binding.seekbar.progress = THOUSAND.toInt() + currentTime
        // Near the end the label is clamped: with a duration of 180000 ms and a position of 179500
        // ms, 180500 is not below 180000, so 180000 is shown.
        if (currentTime + THOUSAND < mMusicPlayer.duration) {
            binding.tvCurrent.text =
                formatShortDuration(currentTime + THOUSAND)
        } else {
            binding.tvCurrent.text =
                formatShortDuration(mMusicPlayer.duration.toLong())
        }
    }

    private fun setStartUI() {
        binding.tvCurrent.text = getString(R.string.start_time)
        binding.tvTotal.text =
            formatShortDuration(mMusicList[mCurrentIndex].duration)
        binding.seekbar.progress = 0
        // The maximum comes from the bean's duration, so progress is in milliseconds, the same
        // unit seekTo takes.
        binding.seekbar.max = mMusicList[mCurrentIndex].duration.toInt()
    }

    @SuppressLint("SetTextI18n")
    private fun setMusicDuration(progress: Int) {
        mMusicPlayer.seekTo(progress)
        val currentTime = progress
        Logger.debug(TAG, "setCurrentUI currentTime = $currentTime")
        if (currentTime + THOUSAND < mMusicPlayer.duration) {
            binding.tvCurrent.text =
                formatShortDuration(currentTime + THOUSAND)
        } else {
            binding.tvCurrent.text =
                formatShortDuration(mMusicPlayer.duration.toLong())
        }
        if (!mMusicPlayer.isPlaying) {
            mMusicPlayer.start()
            mIsPlaying.set(true)
            binding.ivPlay.setImageResource(R.drawable.ic_stop)
        }
    }

    override fun initView() {
        // A missing extra, or one of another type, gives an empty list.
        val musicList = intent.getSerializableExtra("musicList") as? List<MediaBean>
            ?: mutableListOf()
        val position = intent.getIntExtra("position", 0)
        // Screens with a smaller height/width ratio get tighter vertical spacing
        if (resources.displayMetrics.heightPixels.toFloat() / resources.displayMetrics.widthPixels < 1.8) {
            binding.ivCover.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelOffset(com.dravorix.utils.R.dimen.dp_80)
            }
            binding.seekbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelOffset(R.dimen.dp_70)
            }
            binding.ivPlay.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelOffset(R.dimen.dp_40)
            }
        }
        Logger.debug(TAG, "list = $musicList,position = $mCurrentIndex")
        mMusicList.addAll(musicList)
        mCurrentIndex = position
        binding.ivForward.setOnClickListener {
            pre()
        }
        binding.ivNext.setOnClickListener {
            next()
        }
        binding.ivPlay.setOnClickListener {
            playOrStop()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The last change is kept so the seek happens once, on release, rather than on every
            // drag step.
            var mProgress = 0
            var mFromUser = false
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mProgress = progress
                mFromUser = fromUser
                Logger.debug(TAG, "progress = $progress")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mIsTouching.set(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The seek is applied only when the last progress change came from the user; the
                // periodic update resumes either way.
                if (mFromUser) {
                    Logger.debug(TAG, "progress = $mProgress")
                    setMusicDuration(mProgress)
                }
                mIsTouching.set(false)
            }
        })
        playMusic()
        launchUpdateUIJob()
        // Completion only flips the icon and flags; the refresh loop then idles because mIsPlaying
        // is false.
        mMusicPlayer.setOnCompletionListener {
            binding.ivPlay.setImageResource(R.drawable.ic_play)
            mIsFinish.set(true)
            mIsPlaying.set(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after super.onDestroy, when lifecycleScope has already cancelled
        // the refresh loop.
        mMusicPlayer.release()
    }

    companion object {
        private const val TAG = "MusicDetailActivity"

        private const val THOUSAND = 1000L
    }
}
