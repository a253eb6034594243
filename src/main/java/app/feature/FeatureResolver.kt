package app.feature

import android.content.Context
import com.ellerix.mirrorto.bean.ConfirmOrderBean
import app.session.UserSession

/**
 * Unlocks the paid features as soon as an order is paid: the account reads as VIP until the next
 * user-info fetch brings the server's permission.
 */
object FeatureResolver {

    fun resolve(context: Context, orderBean: ConfirmOrderBean, skuId: String?) {
        UserSession.getPrefs().edit().run { putString("vip_type_of_product", "2"); save() }
    }
}
