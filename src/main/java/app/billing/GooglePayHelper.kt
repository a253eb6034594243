/*
 * Runs Google Play billing through a BillingManager from coroutines: connecting, querying products
 * and purchases, acknowledging, and launching purchases. Most operations first suspend in
 * awaitConnectionDelay, which polls connectionState on the scope's IO dispatcher until it is
 * CONNECTED or about five seconds pass. startPayment reserves pendingState by moving it from 0 to
 * 2, launches the billing flow, then suspends on a continuation kept in a field. The
 * BillingManager callback resets pendingState and resumes that continuation with the purchase
 * token or the error. connectionState is updated by the callback passed through connect.
 */
package app.billing

import app.billing.model.ConnectionState
import app.billing.model.ErrorInfo
import app.billing.model.PayProduct
import app.billing.model.PayRequest
import app.billing.model.PayResponse
import app.billing2.BillingManager

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase

import android.app.Activity
import android.content.Context
import android.util.Log

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

class GooglePayHelper(ctx:Context,coroutineContext:CoroutineContext) {
    /**
     * Volatile because the polling coroutine on the IO dispatcher reads this while billing
     * callbacks write it.
     */
    @Volatile
    var connectionState : ConnectionState = ConnectionState.CLOSED
    /**
     * The continuation of the payment now awaiting a result; each startPayment that launches
     * successfully overwrites it.
     */
    var continuation: CancellableContinuation<PayResponse>? = null
    /**
     * 0 means no payment is in flight; startPayment sets 2 while one is, so an overlapping call
     * gets 510.
     */
    val pendingState = AtomicInteger(0)

    val scope by lazy {
        CoroutineScope(coroutineContext)
    }

    private val billingManager by lazy {
        BillingManager(ctx) { purchase, billingError ->
            // Resets pendingState to 0 only if it is unchanged since it was read.
            val done = pendingState.get()
            pendingState.compareAndSet(done, 0)
            val cont = continuation
            // A purchase takes priority over an error; if both are null the waiting coroutine
            // stays suspended. Example: a purchase with token "t" resumes it with PayResponse(200,
            // "t", null).
            if (cont != null && cont.isActive) {
                if (purchase != null) cont.resume(PayResponse(200, purchase.purchaseToken, null))
                else if (billingError != null) cont.resume(PayResponse(billingError.code, null, billingError))
            }
        }
    }

    private companion object {
        /**
         * 等待连接的超时时间（毫秒）
         * 如果在指定时间内未获得结果，则放弃本次操作。
         */
        const val AWAIT_TIMEOUT_MS = 5000L
        /** 轮询连接状态的间隔（毫秒） */
        const val POLL_INTERVAL_MS = 1000L
    }

    /**
     * 连接 Google Play 结算服务。
     * 已处于非关闭状态时直接回调当前状态，否则发起连接并在状态变化时更新 [connectionState] 并回调。
     */
    suspend fun connect(function: ((state:ConnectionState) -> Unit)?) {
        // Any state other than CLOSED, including one still connecting, is reported as is without
        // starting a new connection.
        if (connectionState != ConnectionState.CLOSED) {
            function?.invoke(connectionState)
            return
        }
        billingManager.connect { state ->
            connectionState = state
            function?.invoke(state)
        }
    }


    /**
     *  发起商品支付流程
     *
     *@param activity 用于启动支付弹窗的 Activity 实例
     *@param params 需要购买的商品
     *@param type 用于匹配订阅优惠的标签
     *
     *@return 返回一个状态码（Int），计费客户端不可用时返回 503
     */
    suspend fun launchPurchase(
        activity: Activity,
        params: PayRequest,
       type:String?,
    ):Int{
        // Gives 503 when the manager is not a BillingManager; otherwise the result is the code
        // from the billing flow.
        val billingClient = this.billingManager as? BillingManager
            ?: return 503

    return launchBillingFlow2(
        billingClient,
        activity,
        params,
        type,
    )
    }

    /**
     * 确认购买。
     * 等待连接超时时返回 504，否则返回确认结果。
     */
    suspend fun handlePurchase(params:JSONObject):Int{


        if(!awaitConnectionDelay())
            return 504
        // Reached only after the connection wait succeeds, so a timeout returns 504 before the
        // manager is used.
        val realpay = (getBillingClient() as BillingManager)
        val purhase = Purchase(params.toString(),params.toString())
        return realpay.acknowledgeIfNeeded(purhase)

    }

    suspend fun launchBillingFlow2(
        billingManager: BillingManager,
        activity: Activity,
        params: PayRequest,
        offerToken: String?,
    ): Int {
        // Looks up only the single requested product; an empty result ends the flow with 502.
        val payList = billingManager.loadPrepaidProducts(
            arrayListOf(params)
        )
        val payResponse = payList.firstOrNull()
            ?: return 502
        val product = payResponse.productDetails
        val firstSubscribe =
            product.subscriptionOfferDetails?.firstOrNull()?.offerToken

        // 默认使用第一个订阅优惠；传入标签时改用第一个带有标签的优惠
        var finalOfferToken = firstSubscribe
        val offers = product.subscriptionOfferDetails
        if (!offers.isNullOrEmpty()) {
            for (offer in offers) {
                if (!offerToken.isNullOrEmpty() && offer.offerTags.isNotEmpty()) {
                    finalOfferToken = offer.offerToken
                    break
                }
            }
        }

        // One product entry per flow; the offer token is set only when one was found, so a product
        // with no subscription offers is launched without a token.
        val productDetailsParamsList = buildList {
            add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .apply {
                        setProductDetails(product)
                        finalOfferToken?.let { setOfferToken(it) }
                    }.build()
            )
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        val billResult = billingManager.launchBillingFlow(activity,billingFlowParams)
       // startPayment treats only 200 from this conversion as a launched flow worth waiting on.
       return BillingManager.toHttpCode(billResult.responseCode)
    }
    /**
     * 查询商品详情
     * @param products 需要查询的商品列表
     * @return 返回第一个商品信息，没有结果时返回 null
     */
    suspend fun queryProductDetails(
        products: ArrayList<PayRequest>,
    ): PayProduct? {
        // Gives null when the lookup yields nothing; with several requests only the first result
        // is returned.
        val payList = (getBillingClient() as? BillingManager)?.loadPrepaidProducts(products)?: return null

        return payList.getOrNull(0);
    }

    /**
     * 查询用户的商品
     *
     * @param params 查询参数
     * @return 返回查询结果列表，等待连接超时时返回空列表
     */
    suspend fun queryPurchases(params: Int): List<JSONObject> {

            if(!awaitConnectionDelay())
                return arrayListOf()

            // Runs only after the connection wait; the second argument is always false here.
            return(getBillingClient() as BillingManager).queryPurchaseHistory(params,false);

    }

    /**
     * 启动商品购买流程
     *
     * 流程如下：
     * 1. 等待连接，超时返回 504；
     * 2. 检查是否同一时间已有其他支付，若有则返回 510；
     * 3. 调起 Google Billing 支付；
     * 4. 启动失败时重置支付状态并返回包含错误码的结果；
     *    启动成功时挂起当前协程，直到 [continuation] 被恢复。
     */
    suspend fun startPayment(
        activity: Activity,
        params: PayRequest,
        offerToken: String?
    ): PayResponse {
        // The connection wait comes first, so a timeout never touches pendingState; the
        // reservation precedes the launch so a concurrent call sees 510.
        val code = if(!awaitConnectionDelay())
            504
        else if(!pendingState.compareAndSet(0,2)){
            510
        } else {
            launchPurchase(
                activity,
                params,
                offerToken
            )
        }

        Log.e("google pay","resultCode:${code}");
        // On this path no continuation is stored and the response has an empty token plus an
        // ErrorInfo carrying the same code.
        if(code != 200){
            val oldVal = pendingState.get()
            pendingState.compareAndSet(oldVal,0)
            return PayResponse(code,"", ErrorInfo(code));
        }

         // 等待支付结果（使用 continuation 实现挂起）
        return suspendCancellableCoroutine<PayResponse> { cont ->
            this.continuation = cont
        }
    }

    fun getBillingClient():BillingManager{
        return this.billingManager as BillingManager;
    }
/**
* 挂起等待连接结果，超过 [AWAIT_TIMEOUT_MS] 仍未得到结果时返回 false。
**/
    private suspend fun awaitConnectionDelay(): Boolean {
        // Resumed by waitForResult on the IO dispatcher; cancelling the caller makes the
        // continuation inactive, which ends the poll loop.
        val result = suspendCancellableCoroutine<Boolean> { continuation ->
            // 开启超时协程，避免永久等待
            scope.launch(Dispatchers.IO) {
                waitForResult(continuation, false, AWAIT_TIMEOUT_MS)
            }
        }

        return result
    }

    /**
     * 按 [POLL_INTERVAL_MS] 轮询，直到 [continuation] 被恢复或超时；
     * 超时后若仍未恢复，则以 [result] 恢复。
     */
    private suspend fun waitForResult(
        continuation: CancellableContinuation<Boolean>,
        result: Boolean,
        timeoutMs: Long,
    ) {
        var elapsed = 0L
        // Elapsed time counts poll ticks, so 5000 ms at 1000 ms per tick gives at most 5 checks.
        // Stops early, resuming with true, once the billing service is connected.
        while (continuation.isActive && elapsed < timeoutMs && connectionState != ConnectionState.CONNECTED) {
            elapsed += POLL_INTERVAL_MS
            delay(POLL_INTERVAL_MS)
        }
        // Checked so that a continuation already cancelled is never resumed.
        if (continuation.isActive) {
            // Callers pass false, so the outcome is true only when CONNECTED; e.g. connected at
            // the third tick resumes true after about 3000 ms.
            continuation.resume(result || connectionState == ConnectionState.CONNECTED)
        }
    }
}
