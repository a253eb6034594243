/*
 * Inflates its layout and sets nothing up, so the screen shows only what the layout itself
 * defines.
 */
package com.ellerix.mirrorto.activity

import com.ellerix.mirrorto.databinding.ActivityReceiveHistoryBinding

class ReceiveHistoryActivity: BasicActivity<ActivityReceiveHistoryBinding>() {
    override fun initView() {
    }

    override fun getViewBinding(): ActivityReceiveHistoryBinding {
        return ActivityReceiveHistoryBinding.inflate(layoutInflater)
    }


}
