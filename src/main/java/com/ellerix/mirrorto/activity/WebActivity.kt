package com.ellerix.mirrorto.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ellerix.mirrorto.databinding.ActivityWebBinding

/** Shows the page of the "url" extra (terms, privacy policy, account and order pages). */
class WebActivity : BasicActivity<ActivityWebBinding>() {

    override fun getViewBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    override fun initView() {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.webView.settings.javaScriptEnabled = true
        // Links open here rather than in a browser.
        mBinding.webView.webViewClient = WebViewClient()
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                mBinding.progressBar.progress = newProgress
                mBinding.progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        mBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) mBinding.webView.goBack() else super.onBackPressed()
    }

    companion object {
        fun openUrl(context: Context, url: String) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url))
        }
    }
}
