/*
 * Shows the mirror help layout and, when created, stores itself in FloatViewManager.helpActivity,
 * so that manager holds a reference to this screen.
 */
package com.ellerix.mirrorto.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ellerix.mirrorto.databinding.ActivityMirrorHelpBinding
import app.suspension.FloatViewManager

class MirrorHelpActivity : AppCompatActivity() {
    private var mBinding: ActivityMirrorHelpBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        FloatViewManager.helpActivity = this
    }

    private fun initView() {
        mBinding = ActivityMirrorHelpBinding.inflate(layoutInflater)
        // mBinding is assigned on the line above, so the !! cannot fail here.
        setContentView(mBinding!!.root)
    }
}
