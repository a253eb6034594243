/*
 * Lists purchasable plans, prices them through the billing client and starts a purchase for the
 * chosen one. On setup it signs a timestamp and fetches the plan list from the server. It then
 * queries each plan's store price in turn, writes the formatted price into the plan's first buy
 * entry, and passes the list to setAdapter. setAdapter sorts by server price, splits prices into
 * number and symbol, computes the gap between neighbouring plans and selects the cheapest.
 * clickPremium pays for the adapter's selected row, and onPaySuccessFul reads that same selection
 * for analytics before opening the success screen.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.error
import com.ellerix.kidsguard.net.success
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.bean.ConfirmOrderBean
import com.ellerix.mirrorto.bean.SkuBean
import com.ellerix.mirrorto.databinding.ActivityBuyProductBinding
import adapter.ProductAdapter
import api.AccountApi
import app.billing.model.PayRequest
import app.common.EventReporter
import app.common.GridSpacingDecoration
import app.config.constants.AppConstants
import app.feature.FeatureResolver
import logging.Logger as LogUtil
import app.session.UserSession
import app.support.OrderTracker
import util.SignUtil
import java.util.HashMap
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class BuyProductActivity : BaseICartActivity<ActivityBuyProductBinding>() {
    private var mAdapter: ProductAdapter? = null
    private val TAG = "BuyProductActivity"
    /**
     * Wires the listeners and the list before querySkuList runs, so the adapter set later by the
     * price query has a layout manager and spacing already attached.
     */
    override fun initView() {
        mBinding.tvCancelRenewal.setOnClickListener {
            cancelSubscribe()
        }
        setTranslucentStatus()
        loadingDialog.setCanceledOnTouchOutside(false)
        mBinding.tvPrivacy.setText(setCheckDescriptionText())
        // Without LinkMovementMethod the ClickableSpans built by setCheckDescriptionText draw as
        // links but ignore taps.
        mBinding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        mBinding.rvProduct.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rvProduct.addItemDecoration(
            GridSpacingDecoration(
                this.resources.getDimensionPixelOffset(
                    R.dimen.dp_10
                ), 2
            )
        )
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        // Only a logged-in session can reach payment; otherwise the login screen opens in sign-in
        // mode and this page stays underneath.
        mBinding.btBuy.setOnClickListener {
            EventReporter.reportEvent(this, "vip_buy_click", null)
            if (UserSession.isLoggedIn()) {
                lifecycleScope.launch { clickPremium() }
            } else {
                startActivity(
                    Intent(
                        this@BuyProductActivity,
                        LoginActivity::class.java
                    ).putExtra("isSignIn", true)
                )
            }
        }
        querySkuList()
        connection()
    }

    /**
     * Opens the store's subscription management page, limited to the Play Store package; the catch
     * keeps a missing store app or unresolvable intent from crashing the page.
     */
    private fun cancelSubscribe() {
        try {
            val intent=Intent("android.intent.action.VIEW")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data= Uri.parse("https://play.google.com/store/account/subscriptions")
            intent.`package` = "com.android.vending"
            startActivity(intent)
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queries run one after another inside a single coroutine, so the list appears only after
     * every plan has been priced.
     */
    internal fun queryGooglePrice(list: List<SkuBean>) {
        lifecycleScope.launch {
            val copySkuList = arrayListOf<SkuBean>()
            for (sku in list) {
                //订阅类型,1=买断|2=订阅
                val productType = if (sku.automatically_subscribe == "1") {
                    2
                } else {
                    1
                }
                // Each plan is queried alone so that its result can be matched back to this sku
                // without searching a batch.
                val productDetailsParamsList =
                    arrayListOf(PayRequest(sku.sku_id, productType))
                val skuDetails =
                    mPayClient.queryProductDetails(productDetailsParamsList)
                Log.d(TAG, "queryGooglePrice: sku = $skuDetails")
                var priceText: String? = null
                // Subscriptions take the first pricing phase of the first offer; one-time products
                // take their single offer price, and any missing level leaves priceText null.
                if (productType == 2) {
                    priceText =
                        skuDetails?.productDetails?.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(
                            0
                        )?.formattedPrice
                } else {
                    skuDetails?.let {
                        priceText = skuDetails.productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                    }
                }
                Log.d(TAG, "queryGooglePrice: price = " + priceText)
                // When the store returns no price, the server's actual_price_text is kept, and the
                // plan is still added to the list below.
                priceText?.let {
                    sku.buy_list[0].actual_price_text = it
                }
                copySkuList.add(sku)
            }
            setAdapter(copySkuList)
            mBinding.rvProduct.visibility = View.VISIBLE
            hideLoading()
        }
    }

    /**
     * Fills myPrice and currencySymbols from the first buy entry's price text; for example "$4.99"
     * gives myPrice "4.99" and symbol "$". Plans with an empty buy_list are skipped.
     */
    private fun getMyPrice(targetList:List<SkuBean>) {
        targetList.forEach {sku->
            val  actualPriceText = sku.buy_list.getOrNull(0)
            actualPriceText?.let {
                val actual_price_text = actualPriceText.actual_price_text.toString()
                actualPriceText.myPrice = myPrice(actual_price_text)
                 actualPriceText.currencySymbols = getSymbol(actual_price_text)
            }
        }

    }
    /**
     * Expects a list sorted by ascending price and stores on each plan the difference from the
     * next cheaper plan. For prices 0.99, 4.99 and 29.99 the second gets "4.00" and the third
     * "25.00", while the first keeps its savedPrice. Elements are mutated in place and the same
     * list is returned.
     */
    private fun getSavedPrice(targetList:List<SkuBean>): List<SkuBean> {
        if(targetList.isNotEmpty() &&  targetList.size>1){
            var i = 1
            val size = targetList.size
            while (i< size){

                // "%.2f".format uses the default locale, so the decimal separator in savedPrice
                // follows the device settings.
                targetList.get(i).savedPrice="%.2f".format((targetList.get(i).buy_list.get(0).actual_price.toDouble()-targetList.get(i-1).buy_list.get(0).actual_price.toDouble()))


                i++
            }
        }

        return  targetList
    }

    /**
     * Returns the first character that is not a letter, digit or dot, or "" when none exists; for
     * "€ 4,99" that is "€".
     */
    private fun getSymbol(input: String) :String{
        val pattern = Pattern.compile("[^A-Za-z0-9.]")
        val matcher = pattern.matcher(input)
        if (matcher.find()) {
            val currencySymbol = matcher.group()
            Log.d(TAG,"getSymbol: "+currencySymbol)

            return currencySymbol
        }
        return ""

    }
    /**
     * Returns the first run of digits with an optional decimal part, or "" when the text has no
     * digit.
     */
    private fun myPrice(input: String) :String{
        val pattern = Pattern.compile("\\d+(\\.\\d+)?")
        val matcher = pattern.matcher(input)

        if (matcher.find()) {
            Log.d(TAG, "myPrice = " + matcher.group())

            return matcher.group()
        }
        return ""

    }




    /**
     * The adapter is built only on the first call; later calls reuse it and just replace its data.
     */
    internal fun setAdapter(itemList: List<SkuBean>){
        if (mAdapter==null){
            mAdapter= ProductAdapter(this) { _, skuBean ->
                skuBean?.let {

                }
            }
            mAdapter?.setOnItemClickListener { position, _ ->
                run {
                    mAdapter?.setCheckedIndex(position)
                }
            }
            mBinding.rvProduct.adapter = mAdapter
        }


        // sortedBy returns a new list holding the same SkuBean objects, so the prices written here
        // show up on the elements of the list sorted again below.
        getMyPrice(itemList.sortedBy {
            it.buy_list.get(0).actual_price.toDouble()
        })

        // Sorting uses the server's numeric actual_price, not the store text, so the order does
        // not depend on how the store formats prices.
        var mSavedPriceList = itemList.sortedBy {
            it.buy_list.get(0).actual_price.toDouble()
        }

        mSavedPriceList =   getSavedPrice(mSavedPriceList)
        mAdapter?.setListData(mSavedPriceList)
        // Selection is reset to index 0, which after sorting is the cheapest plan.
        mAdapter?.setSelectedIndex(0)
        mAdapter?.setCheckedIndex(0)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Builds the legal line by inserting the three link labels into the term template, then makes
     * each label a colored link that opens WebActivity.
     */
    private fun setCheckDescriptionText(): SpannableString {
       val s= getString(R.string.policy)
       val s2 = getString(R.string.eula)
        val s3 = getString(R.string.auto_renewal_agreenment)
        val s4 = getString(R.string.term)
        val string = String.format(s4,s,
            s2,
            s3
        )
        val spanString = SpannableString(string)
        // Each label is located by searching the formatted text with the label used as a regex. If
        // it is not found, the range falls back to 0..0, so the span covers just the first
        // character.
        var index = s?.toRegex()?.find(string)?.range?.first ?: 0
        var end = s?.toRegex()?.find(string)?.range?.last ?: 0
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@BuyProductActivity, WebActivity::class.java)
                intent.putExtra(
                    "url",
                    AppConstants.privacyUrl + AppConstants.buyUrl
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@BuyProductActivity, R.color.color_207cfb)
            }
        }, index, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@BuyProductActivity, WebActivity::class.java)
                intent.putExtra(
                    "url",
                    AppConstants.termsUrl + AppConstants.buyUrl
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@BuyProductActivity, R.color.color_207cfb)
            }
        }, s2?.toRegex()?.find(string)?.range?.first ?: 0,
            (s2?.toRegex()?.find(string)?.range?.last ?: 0) + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        index = s3?.toRegex()?.find(string)?.range?.first ?: 0
        end = s3?.toRegex()?.find(string)?.range?.last ?: 0
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@BuyProductActivity, WebActivity::class.java)
                intent.putExtra(
                    "url",
                    AppConstants.autoRenewUrl + AppConstants.buyUrl
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@BuyProductActivity, R.color.color_207cfb)
            }
        }, index, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    /**
     * The loading dialog shown here is closed by queryGooglePrice on success or by the error
     * branch. The signature is computed from the same timestamp string that is sent with the
     * request.
     */
    private fun querySkuList() {
        lifecycleScope.launch {
            showLoading()
            val time = System.currentTimeMillis()
            val signStr = SignUtil.sign(time.toString())
            Api.with(AccountApi::class.java).skuList(
                token = UserSession.getToken(),
                timestamp = time.toString(),
                sign = signStr,
                terminalVersionCode = "100173",
                regionCode = AppConstants.regionCode,
                productType = "4"
            ).success { data ->
                queryGooglePrice(data)
            }.error { errorCode, errorMessage ->
                toast(errorMessage)
                // On failure the list is still made visible so the page does not stay blank behind
                // the dismissed dialog.
                hideLoading()
                mBinding.rvProduct.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Refreshes the stored user profile; failures are only logged, so earlier saved data stays in
     * place.
     */
    private fun getUserInfo() {
        val time = System.currentTimeMillis()
        val signStr = SignUtil.sign(time.toString())
        lifecycleScope.launch {
            Api.with(AccountApi::class.java).fetchUserInfo(
                token = UserSession.getToken(),
                terminalVersionCode = "100173",
                regionCode = AppConstants.regionCode,
                timestamp = time.toString(),
                sign = signStr,
                purchaseChannel = AppConstants.purchaseChannel
            ).success { data ->
                Log.d(TAG, "getUserInfo: success")
                UserSession.saveUserInfo(data)
            }.error { errorCode, errorMessage ->
                Log.d(TAG, errorMessage)
            }
        }
    }

    /**
     * Does nothing when the adapter has no selected plan. The loading dialog appears only after
     * the purchase flow has been started.
     */
    internal fun clickPremium() {
        LogUtil.log(TAG, "clickPremium")
        mAdapter?.getSelectedBean()?.let { skuBean ->
            //订阅类型,1=买断|2=订阅
            val productType = if (skuBean.automatically_subscribe == "1") {
                2
            } else {
                1
            }
            goGooglePay(skuBean.sku_id, productType)
            showLoading()
        }
    }

    /**
     * The plan used for tracking comes from the adapter's current selection, so nothing beyond the
     * preference write runs if the selection is gone.
     */
    override fun onPaySuccessFul(orderBean: ConfirmOrderBean) {
        val prefs = UserSession.getPrefs().edit()
        prefs.putStringPref("vip_type_of_product", "2")
        prefs.commitPreferences()
        mAdapter?.getSelectedBean()?.let { skuBean ->
            val map = HashMap<String, Any?>()
            map["af_price"] = orderBean.order_price.toDouble()
            map["af_currency"] = orderBean.currency_code
            // Checks run in order and are case-insensitive substring matches, so the first phrase
            // found wins. For example "Premium 1-Month Plan" reports VIP_month_buy. A name
            // matching none of the phrases skips the per-plan events but still runs the steps
            // below.
            if (orderBean.sku_name.contains("1-Day Plan", true)) {
                Log.d(TAG, "onPaySuccessFul: 1-Day Plan")
                EventReporter.reportEvent(this, "VIP_day_buy", null)
                AppsFlyerLib.getInstance().logEvent(MyApplication.context, "VIP_day_buy", map)
            } else if (orderBean.sku_name.contains("1-Month Plan", true)) {
                Log.d(TAG, "onPaySuccessFul: 1-Month Plan")
                EventReporter.reportEvent(this, "VIP_month_buy", null)
                AppsFlyerLib.getInstance().logEvent(MyApplication.context, "VIP_month_buy", map)
            } else if (orderBean.sku_name.contains("1-Year Plan", true)) {
                Log.d(TAG, "onPaySuccessFul: 1-Year Plan")
                EventReporter.reportEvent(this, "VIP_year_buy", null)
                AppsFlyerLib.getInstance().logEvent(MyApplication.context, "VIP_year_buy", map)
            } else if (orderBean.sku_name.contains("lifetime plan", true)) {
                Log.d(TAG, "onPaySuccessFul: 1-Year Plan")
                EventReporter.reportEvent(this, "VIP_lifetime_buy", null)
                AppsFlyerLib.getInstance().logEvent(MyApplication.context, "VIP_lifetime_buy", map)
            }

            // Order tracking and feature resolution receive both the confirmed order and the
            // locally selected sku_id.
            OrderTracker.trackOrder(orderBean, skuBean.sku_id)
            FeatureResolver.resolve(this@BuyProductActivity, orderBean, skuBean.sku_id)

            EventReporter.reportEvent(
                this,
                "vip_page_pay_result",
                mapOf(
                    "subscription_option_price" to skuBean.name,
                    "has_coupon" to "否",
                    "pay_result" to "成功"
                )
            )

            val intent = Intent(this@BuyProductActivity, PaySuccessActivity::class.java)
            intent.putExtra("data", orderBean)
            startActivity(intent)
            // The activity finishes after starting the success screen, so Back from there does not
            // return to the plan list.
            finish()

        }
    }

    /**
     * A failure is reported as an error result in analytics and shown to the user with the
     * pay-cancel message.
     */
    override fun onPayFailed() {
        super.onPayFailed()
        EventReporter.reportEvent(
            this,
            "vip_page_pay_result",
            mapOf(
                "pay_result" to "异常"
            )
        )

        toast(getString(R.string.pay_cancel))
    }

    override fun getViewBinding() = ActivityBuyProductBinding.inflate(layoutInflater)

    /**
     * Running on every resume refreshes the profile after returning from login, the store or
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }
}
