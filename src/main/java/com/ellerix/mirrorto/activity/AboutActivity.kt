/*
 * Shows the app version and description and offers an update check. Tapping the check button shows
 * a loading indicator and asks the view model for update info. On result code 0 or 1, the reported
 * version is compared with the installed one. If it is newer, its info text replaces the
 * description and the same button is rebound to open the store listing.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.ViewModelProvider

import app.util.AppInfo
import app.version.VersionUtils

import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.UpdateVersionBean
import com.ellerix.mirrorto.databinding.ActivityAboutBinding
import com.ellerix.mirrorto.vm.ConnectStatusViewModel

class AboutActivity : BasicActivity<ActivityAboutBinding>() {

    /**
     * Set from each result with code 0 or 1, and read only within that callback.
     */
    private var updateInfo: UpdateVersionBean? = null
    private val vm: ConnectStatusViewModel by lazy {
        ViewModelProvider(this)[ConnectStatusViewModel::class.java]
    }

    private fun checkUpdate() {
        vm.checkUpdate { t ->
            hideLoading()
            // Codes 0 and 1 count as success; any other code shows the no-network toast.
            if (t.code == 1||t.code==0) {
                updateInfo = t.data
                if (VersionUtils.isNewVersion(updateInfo?.ver, AppInfo.getVersionName(this))){
                    mBinding.testVersion.setText(updateInfo?.info)
                    // This replaces the listener set in initView, so later taps open the store
                    // instead of checking again.
                    binding.btnCheckUpdate.setOnClickListener {
                        val uri: Uri = Uri.parse("market://details?id=$packageName")
                        val intent = Intent("android.intent.action.VIEW", uri)
                        // Limited to the Play Store package; if it is absent, startActivity
                        // throws, and the exception is caught and only printed.
                        intent.setPackage("com.android.vending")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }else{
                    toast(getString(R.string.this_is_the_newest_version))
                }
            } else {
                toast(getString(R.string.not_network))
            }
        }
    }

    override fun initView() {
        binding.btnCheckUpdate.setOnClickListener {
            showLoading()
            checkUpdate()
        }
        binding.tvVersion.text  = getString(R.string.version).format(AppInfo.getVersionName(this))
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.testVersion.setText(getString(R.string.about_desc_1)+"\n"+getString(R.string.about_desc_2))
    }

    override fun getViewBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    companion object{
        private const val TAG ="AboutActivity"
    }
}
