/*
 * Turns a tap on a benefit card's button into a call on BenefitAdapter's activity, or into opening
 * the buy page, based on a kind fixed at construction. The three-argument constructor takes kind
 * from the caller. The two-argument one always sets 2, the renew case.
 */
package app.adapter2

import android.content.Intent
import android.view.View
import com.ellerix.mirrorto.activity.BuyProductActivity
import com.ellerix.mirrorto.bean.PermissionBean

class PermissionClickListener : View.OnClickListener {

    private val adapter: BenefitAdapter
    private val bean: PermissionBean
    //  0=点击plaint，1=点击cancel，2=点击renew
    private val kind: Int

    constructor(adapter: BenefitAdapter, bean: PermissionBean, kind: Int) {
        this.adapter = adapter
        this.bean = bean
        this.kind = kind
    }

    constructor(bean: PermissionBean, adapter: BenefitAdapter) {
        this.adapter = adapter
        this.bean = bean
        this.kind = 2
    }

    override fun onClick(v: View) {
        // Any kind other than 0 or 1 falls to the renew branch.
        when (kind) {
//            点击plaint
            0 -> {
                adapter.activity?.disSubscribeForGoogle(bean.pay_channel)
            }
//            点击cancel
            1 -> {
                adapter.activity?.disSubscribeForICart(bean.id, bean.permissions_name)
            }
//            点击renew
            else -> {
                if ("5" == bean.button_type) {
                    adapter.context.startActivity(
                            Intent(adapter.context, BuyProductActivity::class.java))
                } else {
                    if (bean.isGooglePay) {
                        // "0" maps to action 1. Any other value, null included, maps to 2; for
                        // example, "1" gives 2.
                        val action = if (bean.automatically_subscribe == "0") 1 else 2
                        adapter.activity?.renewGoogle(bean.sku_id, action, bean.id)
                    } else {
                        adapter.activity?.renewICart(bean.buy_url, bean.id)
                    }
                }
            }
        }
    }

}
