/*
 * Shows a fixed list of five preset websites in a three-column grid through WebsiteAdapter, with a
 * back button that closes the screen. The list is built once, lazily, from hard-coded WebsiteBean
 * entries.
 */
package com.ellerix.mirrorto.activity

import app.adapter2.WebsiteAdapter
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.WebsiteBean
import com.ellerix.mirrorto.databinding.ActivityBrowserMirroringBinding

class BrowserMirroringActivity : BasicActivity<ActivityBrowserMirroringBinding>() {
    /**
     * Built on first access, which happens in initView when the adapter is created.
     */
    private val websites: List<WebsiteBean> by lazy { defaultWebsites() }

    override fun initView() {
        // With five entries and three columns, the grid shows two rows: three items, then two.
        binding.rvWebsite.layoutManager = GridLayoutManager(this, 3)
        binding.rvWebsite.adapter = WebsiteAdapter(websites)
        binding.ivBack.setOnClickListener(::onBackClick)
    }

    override fun getViewBinding(): ActivityBrowserMirroringBinding {
        return ActivityBrowserMirroringBinding.inflate(this.layoutInflater)
    }

    /**
     * Each WebsiteBean takes an icon drawable, a display label, a URL and a fourth string. The
     * order of additions is the order of the grid cells, left to right and top to bottom.
     */
    private fun defaultWebsites(): List<WebsiteBean> {
        val default = ArrayList<WebsiteBean>()
        default.add(WebsiteBean(R.drawable.ic_website_1, "Google", "https://www.google.com", "Google"))
        default.add(WebsiteBean(R.drawable.ic_website_3, "Twitter", "https://twitter.com/", "Twitter"))
        default.add(WebsiteBean(R.drawable.ic_website_4, "FaceBook", "https://www.facebook.com/", "Facebook"))
        default.add(WebsiteBean(R.drawable.ic_website_5, "Vimeo", "https://vimeo.com/", "Vimeo"))
        default.add(WebsiteBean(R.drawable.ic_website_6, "Yahoo", "https://hk.yahoo.com/", "Yahoo"))
        return default
    }


    private fun onBackClick(view: View) {
        finish()
    }

}
