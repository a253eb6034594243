/*
 * Shows one image, loaded by Glide from the string in the ImagePath extra, in a zoomable photo
 * view. Callers open it through the companion's startActivity, so the extra key matches the one
 * initView reads.
 */
package com.ellerix.mirrorto.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.ellerix.mirrorto.databinding.ActivityPhotoDetailBinding

class PhotoDetailActivity : BasicActivity<ActivityPhotoDetailBinding>() {

    companion object {

        private const val IMAGE_PATH = "ImagePath"

        fun startActivity(context: Context, path: String) {
            val intent = Intent(context, PhotoDetailActivity::class.java)
            intent.putExtra(PhotoDetailActivity.IMAGE_PATH, path)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        val imageSource = intent.getStringExtra(IMAGE_PATH)
        Glide.with(binding.photoView)
            .load(imageSource)
            .into(binding.photoView)
// Enable zooming
        binding.photoView.minimumScale = 0.5f
        // Zoom ranges from half up to five times the base scale.
        binding.photoView.maximumScale = 5f
        binding.ivBack.setOnClickListener { onBackClicked(it) }
    }

    override fun getViewBinding(): ActivityPhotoDetailBinding {
        return ActivityPhotoDetailBinding.inflate(layoutInflater)
    }


    private fun onBackClicked(view: View) {finish()}
}
