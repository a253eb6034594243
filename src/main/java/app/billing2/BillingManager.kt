package app.billing2

import android.app.Activity
import android.content.Context
import app.billing.model.ConnectionState
import app.billing.model.ErrorInfo
import app.billing.model.PayProduct
import app.billing.model.PayRequest
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class BillingManager(val context: Context, onUpdate: (Purchase?, ErrorInfo?) -> Unit) {

    val billingClient: BillingClient
    private  val updateSent = AtomicBoolean(false)
    private  val latestResult = AtomicReference<Any?>()
    /**
     * Bound to the main looper so the toast in UnsupportedVersionCallback runs on the UI thread,
     * whichever thread posts the response code.
     */
    private  val mainHandler = Handler(Looper.getMainLooper(), UnsupportedVersionCallback(this))

    init{
        val purchasesListener = PurchasesUpdatedListener { billingResult, list ->
            // Success requires code 200 and a non-null list: the callback then runs once per
            // purchase. Any other outcome gives a single call with a null purchase and the error.
            val statusCode = toHttpCode(billingResult.responseCode)
            if (statusCode == 200 && list != null) list.forEach { onUpdate(it, null) }
            else onUpdate(null, ErrorInfo(statusCode))
        }
        // Google Play cannot be reached here: the stand-in answers in its place.
        billingClient = StandInBillingClient(purchasesListener)
    }

    /** Connects to the billing service and reports CONNECTING, then CONNECTED or CLOSED. */
    fun connect(callback: (ConnectionState) -> Unit) {
        callback(ConnectionState.CONNECTING)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) =
                callback(if (result.responseCode == BillingClient.BillingResponseCode.OK) ConnectionState.CONNECTED else ConnectionState.CLOSED)

            override fun onBillingServiceDisconnected() = callback(ConnectionState.CLOSED)
        })
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        billingClient.launchBillingFlow(activity, params)

    companion object {

    /**
     * Maps a billing response code to the HTTP-like status code reported to the caller.
     */
    fun toHttpCode(responseCode: Int) = when(responseCode) {
        // Several unavailability codes share 503; any code not listed, e.g. ERROR, becomes 500.
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> 501
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> 503
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> 503
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> 503
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> 503
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> 504
        BillingClient.BillingResponseCode.OK -> 200
        BillingClient.BillingResponseCode.USER_CANCELED -> 505
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> 506
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> 507
        else -> 500
    }
    }

    /**
     * Returns 502 for a missing or pending purchase, which must not be finalised yet, and 200 when
     * already acknowledged without calling the library.
     */
    suspend fun acknowledgeIfNeeded(purchase: Purchase?) :Int {
        if(purchase==null)
            return 502

        if(purchase.purchaseState== Purchase.PurchaseState.PENDING)
            return 502

        // Parsed before the acknowledged check, so malformed originalJson throws JSONException
        // even for acknowledged purchases.
        val jsonResult =JSONObject(purchase.originalJson)
        if(purchase.isAcknowledged)
            return 200

        // subscriptions are acknowledged, one-time products are consumed
        if(jsonResult.has("autoRenewing")) {
            val acknowledgePurchaseParams =AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)

            val result2 = withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
            }
            return toHttpCode(result2.responseCode)
        }else{
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            val consumeResult = billingClient.consumePurchase(consumeParams)
            return toHttpCode(consumeResult.billingResult.responseCode)
        }
    }




    /**
     * Queries all requested products at once and returns one PayProduct per detail found, so
     * unknown IDs are simply absent.
     */
    suspend fun loadPrepaidProducts(prepaidList: ArrayList<PayRequest>): ArrayList<PayProduct> {
        val productList =ArrayList<QueryProductDetailsParams.Product>()
        for ( payRequest in prepaidList) {
            // product type 1 is a one-time product, anything else a subscription
            val sType =if (payRequest.productType == 1) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
            val td2 = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(payRequest.productId).setProductType(sType)
            productList.add(td2.build())
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        val query = withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params.build())
        }

        val resultList = ArrayList<PayProduct>()
        for (details in query.productDetailsList!!) {
            resultList.add(PayProduct(details.productId, details))
        }
        val billingResult = query.billingResult
        Log.i("icart", "loadSkuPrepaid responseCode:" + billingResult.responseCode)
        Log.i("icart", "loadSkuPrepaid debugMessage:" + billingResult.debugMessage)
        Log.i("icart", "loadSkuPrepaid:" + resultList)
        // Every response code, OK included, is posted; the main-thread callback reacts only to
        // FEATURE_NOT_SUPPORTED.
        mainHandler.sendEmptyMessage(billingResult.responseCode)
        return resultList
    }

    /**
     * productType 1 means INAPP, anything else SUBS. false returns currently owned purchases, true
     * returns purchase history records; both as raw originalJson.
     */
    suspend fun queryPurchaseHistory(productType:Int,getHistoryAsync_new:Boolean) :ArrayList<JSONObject>
    {

    val ret = ArrayList<JSONObject>()
    val type = if(productType==1) BillingClient.ProductType.INAPP else  BillingClient.ProductType.SUBS
        if(!getHistoryAsync_new) {
        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()

        val result2 = billingClient.queryPurchasesAsync(params)

        Log.i("icart", "requestInvoice :" + result2.purchasesList)
            for (purchase in result2.purchasesList) {
                ret.add(JSONObject(purchase.originalJson))
            }
    }else{

        val params =QueryPurchaseHistoryParams.newBuilder()
            .setProductType(type)
            .build()

        val result2 = billingClient.queryPurchaseHistory(params)

            Log.i("icart", "requestInvoice :" + result2.purchaseHistoryRecordList)
            // A null history list leaves the result empty instead of failing.
            result2.purchaseHistoryRecordList?.forEach {
                ret.add(JSONObject(it.originalJson))
            }
    }
        Log.i("icart", "requestInvoice responseCode:" + ret)
        return ret
}
}
