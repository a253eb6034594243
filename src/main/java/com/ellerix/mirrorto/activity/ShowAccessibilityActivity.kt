/*
 * Shows an accessibility guide screen and reports a show event when it is set up. The next button
 * sets AccessibilityFlags.pendingReport, opens the system accessibility settings and closes this
 * screen; the back and cancel buttons only close it.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.provider.Settings
import com.ellerix.mirrorto.databinding.ActivityShowAccessibilityBinding
import app.common.EventReporter
import app.config.constants.EventKeys
import support.AccessibilityFlags

class ShowAccessibilityActivity : BasicActivity<ActivityShowAccessibilityBinding>() {

    override fun getViewBinding(): ActivityShowAccessibilityBinding {
        return ActivityShowAccessibilityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        EventReporter.reportEvent(
            this,
            EventKeys.ACCESSIBILITY_GUIDE_SHOW,
            mapOf(EventKeys.ACCESSIBILITY_GUIDE_SHOW to EventKeys.ACCESSIBILITY_GUIDE_SHOW_VALUE)
        )
        binding.btNext.setOnClickListener {
            // The flag is set before startActivity, so it is already true when the settings screen
            // opens.
            AccessibilityFlags.pendingReport.set(true)
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            finish()
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btCancel.setOnClickListener {
            finish()
        }
    }

}
