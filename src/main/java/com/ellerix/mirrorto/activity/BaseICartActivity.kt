/*
 * Runs in-app purchases for activities that extend this class. One path creates an order on the
 * order server and starts billing through mPayClient. It then looks up the matching unacknowledged
 * purchase and confirms it with the server. After that it completes the purchase through
 * mPayClient.handlePurchase and reports the outcome through the onPaySuccessFul and onPayFailed
 * hooks. The other path builds an encrypted uc_signal and opens WebActivity on a checkout URL. The
 * skuId and mCacheOrderId fields carry state between steps, so createOrder must finish before
 * confirmation can send the right order number.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.config.constants.AppConstants
import com.google.gson.Gson
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.errorICart
import com.ellerix.kidsguard.net.successICart
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.ConfirmOrderBean
import com.ellerix.mirrorto.bean.ICartParamBean
import com.ellerix.mirrorto.bean.PermissionJsonBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import api.AccountApi
import org.json.JSONObject
import app.billing.GooglePayHelper
import app.billing.model.ConnectionState
import app.billing.model.PayRequest
import app.session.UserSession
import app.common.SourceInfoLauncher
import app.common.XorEncrypter

abstract class BaseICartActivity<VB : ViewBinding> : BasicActivity<VB>() {

    private val TAG = "BaseICartActivity"
    private var skuId: String? = null

    /**
     * Returns the SKU from the latest createOrder call, or null if no order has been created yet.
     */
    fun getSkuId() = skuId

    /**
     * Built lazily on first use, with a coroutine context from a new MainScope rather than from
     * lifecycleScope.
     */
    val mPayClient by lazy { GooglePayHelper(this, MainScope().coroutineContext) }

    /**
     * Passed to connect as the state listener; on CLOSED it calls connection() again, so a dropped
     * link starts a new connect on the IO dispatcher.
     */
    private val connectionState: (ConnectionState) -> Unit = {
        when (it) {
            ConnectionState.CONNECTING -> {
                Logger.log("正在连接....")
            }
            ConnectionState.CONNECTED -> {
                Logger.log("连接成功....")
            }
            ConnectionState.CLOSED -> {
                Logger.log("重新连接....")
                connection()
            }
        }
    }

    fun connection() {
        lifecycleScope.launch(Dispatchers.IO) {
            mPayClient.connect(connectionState)
        }
    }

    //创建订单
    internal var mCacheOrderId: String = ""

    /**
     * Returns true only when already CONNECTED; otherwise it starts a reconnect and returns false,
     * so callers abandon the current attempt instead of waiting.
     */
    private fun checkConnection(): Boolean {
        return if (mPayClient.connectionState == ConnectionState.CONNECTED) {
            true
        } else {
            connection()
            false
        }
    }

    fun goGooglePay(skuId: String, skuType: Int) {
        createOrder(skuId, skuType, "")
    }

    /**
     * When detailId is empty, permissions_detail_id keeps the bean's default value; the permission
     * JSON is wrapped into uc_signal before the order is created.
     */
    fun goGooglePay(skuId: String, skuType: Int, permissionId: String, email: String, token: String, detailId: String = "") {
        val permissionBean = PermissionJsonBean().apply { permissions_id = permissionId }
        if(detailId.isNotEmpty()){
            permissionBean.permissions_detail_id = detailId
        }
        val permissionJson = Gson().toJson(permissionBean)
        createOrder(skuId, skuType, getUcSignal(permissionJson, email, token))
    }

    fun goICartPay(url: String, permissionId: String, detailId: String, email: String, token: String) {
        val permissionBean = PermissionJsonBean().apply {
            permissions_id = permissionId
            permissions_detail_id = detailId
        }
        val permissionJson = Gson().toJson(permissionBean)
        startICart(url, permissionJson, email, token)
    }

    fun goICartPay(url: String, permissionId: String, email: String, token: String) {
        val permissionBean = PermissionJsonBean().apply { permissions_id = permissionId }
        val permissionJson = Gson().toJson(permissionBean)
        startICart(url, permissionJson, email, token)
    }

    fun goICartPay(url: String, email: String, token: String) {
        startICart(url, "", email, token)
    }

    /**
     * Stores skuId for the later purchase lookup. A stored source_id of "14" selects the first
     * host; any other value, or none (default "1"), selects the second.
     */
    private fun createOrder(skuId: String, skuType: Int, uc_signal: String) {
        this.skuId = skuId
        val sourceId = UserSession.getPrefs().getString("source_id", "1")
        val baseUrl = if ("14" == sourceId)
            "https://orderapi.alpha-store.example/api/v2/payment/create"
        else
            "https://orderapi.beta-store.example/api/v2/payment/create"

        lifecycleScope.launch(Dispatchers.IO) {
            val response = Api.with(AccountApi::class.java).createOrder(
                baseUrl,
                "28",
                UserSession.getEmail(),
                "",
                "USD",
                "EN",
                skuId,
                AppConstants.purchaseChannel,
                uc_signal
            )

            // A null bean leaves mCacheOrderId empty, but startPay still runs.
            response.successICart { createOrderBean ->
                mCacheOrderId = createOrderBean?.order_no ?: ""
                startPay(skuId, skuType)
            }.errorICart { _, _ ->
                hideLoading()
                toast(getString(R.string.pay_cancel))
            }
        }
    }

    //查询当前订单
    private fun queryCurrentOrder(type: Int) {
        // If not connected this returns without querying; the reconnect started by checkConnection
        // does not retry the query.
        if (!checkConnection()) return
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading()
            val purchaseList =
                withContext(Dispatchers.IO) { mPayClient.queryPurchases(type) }
            hideLoading()
            // The first purchase whose productId equals skuId and whose acknowledged flag is not
            // true is confirmed; a missing flag counts as unacknowledged, and return@launch skips
            // any later matches.
            purchaseList.forEach { product ->
                if (product["productId"] == skuId && product.opt("acknowledged") as? Boolean != true) {
                    checkOrder(product)
                    return@launch
                }
            }
        }
    }

    /**
     * If billing is not connected, the attempt fails at once. A result code of 200 means the
     * billing flow started, and only then are purchases of the same skuType queried.
     */
    protected fun startPay(skuId: String, skuType: Int) {
        if (!checkConnection()) {
            onPayFailed()
            hideLoading()
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val payInfo = PayRequest(skuId, skuType)
            val launchBillingFlow = withContext(
                Dispatchers.IO
            ) {
                mPayClient.startPayment(this@BaseICartActivity, payInfo, "")
            }

            if (launchBillingFlow.code != 200) {
                onPayFailed()
                hideLoading()
            } else {
                queryCurrentOrder(skuType)
            }
        }
    }

    /**
     * When autoRenewing is true, the product ID is sent as the subscription ID; otherwise it is
     * sent as the product ID. The other field is sent empty.
     */
    private fun checkOrder(order: JSONObject) {
        var subscriptionId = ""
        var productId = ""
        if (order.has("autoRenewing") && order.get("autoRenewing") == true) {
            subscriptionId = order["productId"].toString()
            Logger.log("确认订单为订阅产品$subscriptionId")
        } else {
            productId = order["productId"].toString()
            Logger.log("确认订单为消耗产品$productId")
        }
        val sourceId = UserSession.getPrefs().getString("source_id", "1")
        val baseUrl = if ("14" == sourceId)
            "https://orderapi.alpha-store.example/api/v2/payment/confirm"
        else
            "https://orderapi.beta-store.example/api/v2/payment/confirm"

        lifecycleScope.launch {
            var isCheckOrderSuccess = false
            val maxAttempts = 3
            var attempts = 0
            // Makes at most three confirm calls and stops at the first status of 1. For example,
            // statuses 0, 0, 1 give three calls with success on the third. Three statuses of 0
            // call onPayFailed on the third attempt.
            while (attempts < maxAttempts && !isCheckOrderSuccess) {
                showLoading()
                attempts++
                val response = Api.with(AccountApi::class.java).confirmOrder(
                    baseUrl,
                    mCacheOrderId,
                    UserSession.getEmail(),
                    "APP_googlepay",
                    packageName,
                    order["purchaseToken"].toString(),
                    subscriptionId,
                    productId
                )
                response.successICart {
                    if (it?.status == 1) {
                        hideLoading()
                        doExpend(order, it)
                        isCheckOrderSuccess = true
                    } else if (attempts == maxAttempts) {
                        onPayFailed()
                    }
                    Log.i("checkOrder", "checkOrder success:$it")
                    hideLoading()
                }.errorICart { code, msg ->
                    Log.i("checkOrder", "checkOrder error:$msg i:$code")
                    hideLoading()
                }
                Log.d(TAG,"checkOrder: 执行重试逻辑")
            }
        }
    }

    // 兑换
    protected fun doExpend(order: JSONObject, orderBean: ConfirmOrderBean) {
        lifecycleScope.launch(Dispatchers.IO) {
            val exchangeRet = mPayClient.handlePurchase(order)
            if (exchangeRet == 200) {
                onPaySuccessFul(orderBean)
            } else {
                onPayFailed()
            }
        }
    }

    /**
     * Both hooks do nothing by default; subclasses override them to react to the purchase result.
     */
    open fun onPaySuccessFul(orderBean: ConfirmOrderBean) {}

    open fun onPayFailed() {

    }

    /**
     * Encrypts in two layers with the same key. The permission JSON is encrypted first, then
     * wrapped with email and token in ICartParamBean. That wrapper is serialized and encrypted
     * again. The !! throws if the first encryption returns null.
     */
    private fun getUcSignal(json: String, email: String, token: String): String {
        Logger.log("跳转icart json0：$json")
        val encrypt = XorEncrypter(key).strEncrypt(json)
        val iCartParamBean = ICartParamBean(encrypt!!, email, token)
        val pmsJson = Gson().toJson(iCartParamBean)
        return XorEncrypter(key).strEncrypt(pmsJson)
    }

    /**
     * The parameters are appended with "&", so url must already contain a query string. The logged
     * link is the plain url, without the signal.
     */
    private fun startICart(url: String, pmsJsonStr: String, email: String, deviceToken: String) {
        val ucSignal = getUcSignal(pmsJsonStr, email, deviceToken)
        val uid = "YOUR_PID"
        val urlStr =
            "$url&uc_signal=$ucSignal&pid=$uid&custom=${AppConstants.purchaseChannel}&order-ue=app"
        Logger.log("跳转icart链接：$url")
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("url", urlStr)
        startActivity(intent)
    }

    // key for encrypting the uc_signal payload
    private val key = "ENCRYPTION_KEY_PLACEHOLDER"



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of any subclass, before the subclass's own onCreate code after
        // its super call.
        SourceInfoLauncher.launch(this)
    }
}
