package com.ellerix.mirrorto.web

import android.widget.CompoundButton
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.BasicActivity
import com.ellerix.mirrorto.databinding.ActivitySettingsBinding

/** Settings of browser mirroring: whether the browser may control the phone. */
class SettingsActivity : BasicActivity<ActivitySettingsBinding>() {
    override fun getViewBinding(): ActivitySettingsBinding = ActivitySettingsBinding.inflate(layoutInflater)

    override fun initView() {
        val settings = SettingsHelper(this)
        val remoteControl = findViewById<CompoundButton>(R.id.remoteControlEnableSwitch)
        remoteControl.isChecked = settings.isRemoteControlEnabled()
        remoteControl.setOnCheckedChangeListener { _, isChecked -> settings.setRemoteControlEnabled(isChecked) }
    }
}
