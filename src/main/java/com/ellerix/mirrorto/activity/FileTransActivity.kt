/*
 * Hosts FileTransFragment in fragment_container and has no other view logic. The fragment is added
 * only on a fresh start, because after recreation the fragment manager restores the existing one
 * itself.
 */
package com.ellerix.mirrorto.activity

import android.os.Bundle
import androidx.fragment.app.commit
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityFiletransBinding
import com.ellerix.mirrorto.fragment.FileTransFragment

class FileTransActivity : BasicActivity<ActivityFiletransBinding>() {

    override fun getViewBinding(): ActivityFiletransBinding {
        return ActivityFiletransBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Reordering is allowed so the fragment manager can optimise the operations in this
            // transaction.
            supportFragmentManager.commit { setReorderingAllowed(true)
                add(R.id.fragment_container, FileTransFragment(), null) }
        }
    }

    override fun initView() {
    }
}
