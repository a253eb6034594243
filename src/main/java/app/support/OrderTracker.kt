/*
 * Logs a Firebase Analytics purchase event for a confirmed order. The order supplies the
 * transaction id, item name and currency, and the caller supplies the item id.
 */
package app.support

import android.os.Bundle
import com.ellerix.mirrorto.application.MyApplication
import com.ellerix.mirrorto.bean.ConfirmOrderBean
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Books a confirmed order with Firebase Analytics as a purchase; skuId is the plan that was bought.
 */
object OrderTracker {

    fun trackOrder(orderBean: ConfirmOrderBean, skuId: String?) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderBean.order_no)
        params.putString(FirebaseAnalytics.Param.ITEM_ID, skuId)
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, orderBean.sku_name)
        params.putString(FirebaseAnalytics.Param.CURRENCY, orderBean.currency_code)
        // An order_price that is null or not numeric leaves VALUE out, yet the event is still
        // logged; "19.99" becomes 19.99.
        orderBean.order_price?.toDoubleOrNull()?.let { params.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }
}
