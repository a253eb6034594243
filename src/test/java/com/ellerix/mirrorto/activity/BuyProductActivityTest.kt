/*
 * Drives BuyProductActivity with StandInBillingClient answering for Google Play. Its products and
 * purchases are set on StandInBillingClient itself, not on an instance, so they persist across
 * tests. Each test sets them before buy(), and forgetPlay empties them after it. buy() logs in on
 * the log-in screen, waits for the plans and the connected client, then taps Buy. The paid test
 * follows PaySuccessActivity to the Mine tab's VIP card; the unpaid test expects the cancel toast
 * and no VIP.
 */
package com.ellerix.mirrorto.activity

import app.billing.model.ConnectionState
import app.billing2.StandInBillingClient
import app.session.UserSession
import com.android.billingclient.api.Purchase
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.fragment.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Buying the selected plan: a Play purchase set by the test is paid and makes the user VIP; with nothing set it stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class BuyProductActivityTest {
    @get:Rule
    val server = AccountServerRule("ann@mail.test" to "secret-1")

    @After
    fun forgetPlay() {
        // Empties the lists after each test, because they persist on StandInBillingClient and
        // would leak into the next test.
        StandInBillingClient.setProducts(emptyList())
        StandInBillingClient.setPurchases(emptyList())
    }

    /** Logs in on the log-in screen, opens the buy screen and taps Buy on the plan it selects (the cheapest, monthly). */
    private fun buy(): BuyProductActivity {
        server.logIn()

        val activity = Robolectric.buildActivity(BuyProductActivity::class.java).setup().get()
        // Buy is tapped only once the plan list has items and the billing client reports
        // CONNECTED.
        awaitMain("the plans") { activity.binding.rvProduct.adapter?.itemCount?.takeIf { it > 0 } }
        awaitMain("Google Play") { (activity.mPayClient.connectionState == ConnectionState.CONNECTED).takeIf { it } }
        activity.binding.btBuy.performClick()
        return activity
    }

    @Test
    fun purchaseSetByTheTestIsPaidAndTheUserIsVip() {
        // One monthly subscription product. priceAmountMicros is in millionths, so 9,990,000 /
        // 1,000,000 = 9.99, matching formattedPrice $9.99.
        StandInBillingClient.setProducts(listOf(
            """{"productId":"mirrorto_monthly","type":"subs","title":"1 Month","name":"1 Month","subscriptionOfferDetails":[
               {"basePlanId":"monthly","offerIdToken":"offer-1","offerTags":[],"pricingPhases":[{"priceAmountMicros":9990000,
               "priceCurrencyCode":"USD","formattedPrice":"$9.99","billingPeriod":"P1M","recurrenceMode":1}]}]}"""))
        // The purchase's productId matches the product set above, and its purchaseToken is
        // play-token-1.
        StandInBillingClient.setPurchases(listOf(Purchase(
            """{"orderId":"GPA.1","packageName":"com.ellerix.mirrorto","productId":"mirrorto_monthly","purchaseTime":1,
               "purchaseState":0,"purchaseToken":"play-token-1","autoRenewing":true,"acknowledged":false}""", "signature")))
        val activity = buy()
        val paid = awaitMain("the pay-success screen") { shadowOf(activity).nextStartedActivity }
        assertEquals(PaySuccessActivity::class.java.name, paid.component!!.className)
        // PaySuccessActivity is built from the recorded intent and set up, so its creation runs
        // before the Mine tab is checked.
        Robolectric.buildActivity(PaySuccessActivity::class.java, paid).setup()

        val host = Robolectric.buildActivity(ConnectStatusActivity::class.java).setup().get()
        host.binding.bnvDashboard.selectedItemId = R.id.menu_mine
        val mine = awaitMain("the Mine tab") { host.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() }
        val renewing = host.getString(R.string.auto_renewal_enable)
        // Waits until the VIP card's first line shows the auto-renewal string resource.
        awaitMain("the VIP card") { mine.vb.tvVip1.text.toString().takeIf { it == renewing } }
    }

    @Test
    fun withNothingSetTheBuyStaysUnpaid() {
        // With both lists emptied, StandInBillingClient has no product or purchase to offer.
        val activity = buy()
        val cancelled = activity.getString(R.string.pay_cancel)
        awaitMain("the cancel toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == cancelled } }
        // No screen was started, so the pay-success screen never opened.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(UserSession.isVip())
    }
}
