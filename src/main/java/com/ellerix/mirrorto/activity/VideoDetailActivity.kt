/*
 * Plays the video at the path given in the "path" extra with the Jzvd player. Back presses go to
 * the player first, and all players are released on pause.
 */
package com.ellerix.mirrorto.activity

import cn.jzvd.Jzvd
import com.ellerix.mirrorto.databinding.ActivityVideoDetailBinding

class VideoDetailActivity : BasicActivity<ActivityVideoDetailBinding>() {

    override fun initView() {

        val filePath = intent.getStringExtra("path")
        binding.jzVideo.setUp(filePath, "")
        binding.ivBack.setOnClickListener { finish() }

    }

    override fun onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (Jzvd.backPress()){
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releasing every player when the screen pauses stops playback in the background.
        Jzvd.releaseAllVideos()
    }


    override fun getViewBinding(): ActivityVideoDetailBinding {
        return ActivityVideoDetailBinding.inflate( layoutInflater)
    }


}
