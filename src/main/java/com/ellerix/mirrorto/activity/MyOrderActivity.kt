/*
 * Shows the signed-in user's order list and a note that links to the account site's purchase page.
 * initView wires the back button, binds OrderAdapter to the shared list, builds the linked note
 * and then calls request. request shows a loader and fetches orders in lifecycleScope. The result
 * reaches onOrdersLoaded or onOrdersFailed, and both hide the loader. Only a non-empty result
 * swaps the empty layout for the list. The account URL is read from UserSession preferences each
 * time it is needed.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.OrderAdapter
import api.AccountApi
import app.common.ColoredClickableSpan
import app.config.constants.AppConstants
import app.session.UserSession
import util.SignUtil
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.OrderBean
import com.ellerix.mirrorto.databinding.ActivityOrderBinding
import kotlinx.coroutines.launch

class MyOrderActivity : BasicActivity<ActivityOrderBinding>() {

    /**
     * Passed to the adapter when the adapter is first created; onOrdersLoaded appends to it and
     * then notifies the adapter.
     */
    var list:MutableList<OrderBean.OrderInfoBean> =ArrayList()

    private val adapter by lazy { OrderAdapter(this,list) }
    override fun initView() {
        setTranslucentStatus()
        mBinding.ivBack.setOnClickListener { onBackClicked(it) }

        mBinding.recycleView.layoutManager = LinearLayoutManager(this)
        mBinding.recycleView.adapter = adapter

        mBinding.tvNote.text = buildCheckDescriptionText()
        mBinding.tvNote.movementMethod = LinkMovementMethod.getInstance()

        request()
    }

    private fun buildCheckDescriptionText(): SpannableString {
        val uri = UserSession.getPrefs().getString("account_url", "account.sample.example") ?: ""
        val uName = uri.replace("https://","")
        val str =getString(R.string.more_order_to_com)
        val string = java.lang.String.format(str, uName)
        val spannableString = SpannableString(string)

        val regex = Regex(uName)
        val matchResult = regex.find(string, 0)

        // The match range is inclusive, so one is added to get the exclusive end that setSpan
        // expects. For example, a name found at 12..30 spans 12 to 31. With no match, the span
        // falls back to 0 to 1, which is the first character.
        val startIndex = matchResult?.range?.start ?: 0
        val endIndex = 1 + (matchResult?.range?.endInclusive ?: 0)

        val clickableSpan = object : ColoredClickableSpan(this@MyOrderActivity) {
            override fun onClick(widget: View) {
                // 使用对应的WebActivity类进行跳转
                val intent = Intent(this@MyOrderActivity, WebActivity::class.java)
                // The URL is read again at click time, so a changed account_url preference is
                // picked up.
                val url = UserSession.getPrefs().getString("account_url", "account.sample.example") ?: ""
                intent.putExtra("url", url + AppConstants.buyUrl)
                this@MyOrderActivity.startActivity(intent)
            }
        }

        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun onBackClicked(view: View) { finish() }

    /** Opens the account site's order page, which holds the details of the order at [position]. */
    fun showOrderDetail(position: Int) {
        val url = UserSession.getPrefs().getString("account_url", "account.sample.example") ?: ""
        startActivity(Intent(this, WebActivity::class.java).putExtra("url", url + AppConstants.buyUrl))
    }

    private fun request() {
        showLoading()
        val single = System.currentTimeMillis()
        val sign = SignUtil.sign(single.toString())

        lifecycleScope.launch {
            val result = Api.with(AccountApi::class.java).getOrderList(
                token = UserSession.getToken(),
                productCode = "100173",
                region = AppConstants.regionCode,
                singleNumber = single.toString(),
                userAuth = sign,
                "",
                from = "1000"
            )
            result.success { onOrdersLoaded(it) }.error { code, msg -> onOrdersFailed(code, msg) }
        }
    }

    private fun onOrdersFailed(code: Int, msg: String?) {
        hideLoading()
    }

    private fun onOrdersLoaded(bean: OrderBean?) {
        hideLoading()
        // A null or empty result leaves the empty layout showing and the list untouched. Data is
        // appended rather than replaced, so a repeated load adds to the earlier rows.
        if (bean != null && bean.data.size > 0){
            mBinding.recycleView.visibility = View.VISIBLE
            mBinding.layEmpty.visibility = View.GONE
            list.addAll(bean.data)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getViewBinding(): ActivityOrderBinding {
        return ActivityOrderBinding.inflate(layoutInflater)
    }
}
