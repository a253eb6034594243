/*
 * Hosts a three-page pager that only the bottom navigation bar drives: choosing a menu item jumps
 * to its page, and the middle item is selected at start.
 */
package com.ellerix.mirrorto.activity

import android.view.MenuItem
import app.adapter2.MainPagerAdapter
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityMainBinding

class MainActivity : BasicActivity<ActivityMainBinding>() {
    /**
     * Maps menu ids to page indexes, with unknown ids falling back to page 1 like menu_pc; the
     * jump is made without animation.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {
        val position = when (item.itemId) {
            R.id.menu_tv -> 0
            R.id.menu_pc -> 1
            R.id.menu_mine -> 2
            else -> 1
        }
        binding.pager.setCurrentItem(position, false)
        return true
    }

    override fun initView() {
        binding.let {
            it.pager.adapter = MainPagerAdapter(this)
            // 禁止滑动
            it.pager.isUserInputEnabled = false
        }
        binding.navigationBar.let {
            // 禁用图标着色
            it.setItemIconTintList(null)
            it.setOnItemSelectedListener(::onNavItemSelected)
            // Set after the listener is attached, so the selection can move the pager to page 1.
            it.setSelectedItemId(R.id.menu_pc)
        }
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }
}
