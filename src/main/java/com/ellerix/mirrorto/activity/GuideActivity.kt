/*
 * Shows a guide screen with a translucent status bar, whose back icon simply finishes the activity
 * and returns to the previous screen.
 */
package com.ellerix.mirrorto.activity

import com.ellerix.mirrorto.databinding.ActivityGuideBinding

class GuideActivity : BasicActivity<ActivityGuideBinding>() {
    override fun initView() {
        setTranslucentStatus()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvHowPhoneToPc.setOnClickListener { }
        binding.tvHowToStream.setOnClickListener { }
    }

    override fun getViewBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }
}
