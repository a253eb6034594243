// Stand-in for Google Play's billing service, which the host cannot reach: it knows no products and the user owns no purchase unless a test sets them.
package app.billing2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.json.JSONObject

class StandInBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient() {

    companion object {
        /** The products Play knows; none unless a test calls setProducts. */
        private val products = CopyOnWriteArrayList<ProductDetails>()
        /** What the user buys on the next purchase screen; nothing (the user backs out) unless a test calls setPurchases. */
        private val next = CopyOnWriteArrayList<Purchase>()
        /** The purchases the user owns: those a purchase screen completed. */
        private val owned = CopyOnWriteArrayList<Purchase>()

        /** A test's own call: Play knows these products, each given as the JSON Play answers for it. */
        @JvmStatic
        fun setProducts(json: List<String>) {
            products.clear()
            // The library builds ProductDetails from Play's JSON through its package-private constructor.
            val make = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            json.forEach { products.add(make.newInstance(it)) }
        }

        /** A test's own call: the next launched purchase screen completes [purchases] (none: the user backs out). */
        @JvmStatic
        fun setPurchases(purchases: List<Purchase>) {
            next.clear()
            next.addAll(purchases)
        }

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    }

    private var ready = false

    override fun startConnection(listener: BillingClientStateListener) {
        ready = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        ready = false
    }

    override fun isReady() = ready

    override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    /** Answers the known products among those asked for (zza() is the 7.1.1 client's own getter of the product id). */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val ids = params.zza().map { (it as QueryProductDetailsParams.Product).zza() }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), products.filter { it.productId in ids })
    }

    /**
     * Opens the purchase screen: as on Play, its outcome reaches onPurchasesUpdated on the main thread after this call
     * has returned, a moment later (the user's tap): the purchases a test set, now owned, or USER_CANCELED.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED)
        val bought = next.toList()
        next.clear()
        thread(isDaemon = true) {
            Thread.sleep(300)
            Handler(Looper.getMainLooper()).post {
                if (bought.isEmpty()) {
                    listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
                } else {
                    owned.addAll(bought)
                    listener.onPurchasesUpdated(result(BillingResponseCode.OK), bought)
                }
            }
        }
        return result(BillingResponseCode.OK)
    }

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned.toList())

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned.toList())

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), owned.map { PurchaseHistoryRecord(it.originalJson, it.signature) })

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), owned.map { PurchaseHistoryRecord(it.originalJson, it.signature) })

    /** An owned purchase is acknowledged from now on (its JSON says so, as Play answers it). */
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = owned.firstOrNull { it.purchaseToken == params.purchaseToken }
        if (purchase != null) {
            owned[owned.indexOf(purchase)] = Purchase(JSONObject(purchase.originalJson).put("acknowledged", true).toString(), purchase.signature)
        }
        listener.onAcknowledgePurchaseResponse(result(if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))
    }

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(
            result(if (owned.removeIf { it.purchaseToken == params.purchaseToken }) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED),
            params.purchaseToken)

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), emptyList())

    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(result(BillingResponseCode.BILLING_UNAVAILABLE), null)

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))
}
