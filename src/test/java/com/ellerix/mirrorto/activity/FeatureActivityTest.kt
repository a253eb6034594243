/*
 * Drives the feature-list activity. The first test opens the first expandable header and checks
 * its description text. It then checks the upgrade label and that the button starts the purchase
 * screen for a user who is not logged in. The second test logs in and creates then confirms a
 * lifetime order through the account API. It reopens the screen and waits for the button to become
 * the download offer, whose click ends in the mail-sent dialog.
 */
package com.ellerix.mirrorto.activity

import android.view.View
import android.widget.TextView
import api.AccountApi
import app.dialog.SendEmailSuccessDialog
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.kidsguard.net.Api
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The feature list: a header shows its detail; a free user is sent to the purchase, a VIP gets the download link by mail. */
@RunWith(RobolectricTestRunner::class)
class FeatureActivityTest {
    /**
     * The rule is given one email and password pair, and the order below is placed under that same
     * email.
     */
    @get:Rule
    val server = AccountServerRule("ann@mail.test" to "secret-1")

    private fun open() = Robolectric.buildActivity(FeatureActivity::class.java).setup().get()

    @Test
    fun headerShowsItsDetailAndUpgradeOpensThePurchase() {
        val activity = open()
        val first = activity.binding.expandable1
        // The detail layout starts GONE, and the click must switch it to VISIBLE.
        assertEquals(View.GONE, first.secondLayout.visibility)
        first.performClick()
        assertEquals(View.VISIBLE, first.secondLayout.visibility)
        assertEquals(activity.getString(R.string.featrue_desc_1), first.secondLayout.findViewById<TextView>(R.id.tv_desc).text.toString())

        assertEquals(activity.getString(R.string.upgrade_now), activity.binding.tvUpgrade.text.toString())
        activity.binding.tvUpgrade.performClick()
        // nextStartedActivity takes the recorded intent, and only its component class is compared.
        assertEquals(BuyProductActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun vipDownloadMailsTheLink() {
        server.logIn()
        // Google Play's part: a lifetime order paid with a purchase token, confirmed as the purchase screen does.
        runBlocking {
            val api = Api.with(AccountApi::class.java)
            val url = "https://orderapi.beta-store.example/api/v2/payment/"
            // The confirm call needs the order_no that creation returns, so the two calls must
            // stay in this order. data!! fails the test if creation returned no data.
            val order = api.createOrder(url + "create", "28", "ann@mail.test", "", "USD", "EN", "mirrorto_lifetime", "google-play", "").data!!.order_no
            api.confirmOrder(url + "confirm", order, "ann@mail.test", "APP_googlepay", "com.ellerix.mirrorto", "token-1", "", "mirrorto_lifetime")
        }
        // The activity is opened only after the order is confirmed, so it starts with the bought
        // state already in place.
        val activity = open()
        val button = activity.binding.tvUpgrade
        // The wait yields the button only once its text equals download_now, and the click happens
        // after that.
        awaitMain("the VIP offer") { button.takeIf { it.text.toString() == activity.getString(R.string.download_now) } }.performClick()
        awaitMain("the sent dialog") { ShadowDialog.getLatestDialog() as? SendEmailSuccessDialog }
    }
}
