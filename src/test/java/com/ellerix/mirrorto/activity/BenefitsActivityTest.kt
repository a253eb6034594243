/*
 * The rule logs the account in, then an order is created and confirmed directly through
 * AccountApi, so the account has a web-store subscription before any screen opens. Benefits is
 * then reached as the user reaches it: ConnectStatusActivity, the Mine tab, its Benefits row.
 * Cancelling asks for a code that the server mails. A wrong code must show the tip; the mailed
 * code must close the dialog and turn the row's action into Renew.
 */
package com.ellerix.mirrorto.activity

import android.view.View
import android.widget.TextView
import api.AccountApi
import app.dialog.SendCodeDialog
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.kidsguard.net.Api
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.fragment.MineFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Cancelling a web-store subscription from its row on Benefits, with the code mailed to the account. */
@RunWith(RobolectricTestRunner::class)
class BenefitsActivityTest {
    @get:Rule
    val rule = AccountServerRule("ann@mail.test" to "secret-1")

    @Test
    fun cancelFromTheRowTakesTheMailedCode() {
        rule.logIn()
        // AccountApi's calls are suspend functions. order.data!! throws if creating the order
        // returned no data, since confirmOrder needs its order_no.
        runBlocking {
            val api = Api.with(AccountApi::class.java)
            val order = api.createOrder(rule.server.url + "api/v2/payment/create", "28", "ann@mail.test", "", "USD", "EN", "mirrorto_monthly", "web-store", "")
            api.confirmOrder(rule.server.url + "api/v2/payment/confirm", order.data!!.order_no, "ann@mail.test", "", "", "web-token", "mirrorto_monthly", "")
        }

        val host = Robolectric.buildActivity(ConnectStatusActivity::class.java).setup().get()
        host.binding.bnvDashboard.selectedItemId = R.id.menu_mine
        val mine = awaitMain("the Mine tab") { host.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() }
        mine.vb.lyBenefits.performClick()
        // The Mine tab only records the start; the test builds BenefitsActivity itself from that
        // recorded intent.
        val benefits = Robolectric.buildActivity(BenefitsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Looks at adapter position 0 only, so the subscription must be the first row; it returns
        // null until that row is laid out, which awaitMain waits for.
        fun row(id: Int) = benefits.mBinding.recycleView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(id)

        awaitMain("the subscription's cancel") { row(R.id.tv_cancel)?.takeIf { it.isShown } }.performClick()
        val dialog = ShadowDialog.getLatestDialog() as SendCodeDialog
        // Waits for the code the server recorded for this address, since the request is sent off
        // the main thread.
        val code = awaitMain("the mailed code") { rule.server.codeSentTo("ann@mail.test") }

        // A fixed code that must differ from the mailed one; the dialog stays open with its tip
        // shown.
        dialog.binding.etCode.setText("000000")
        dialog.binding.btSend.performClick()
        awaitMain("the wrong-code tip") { true.takeIf { dialog.binding.tvTip.visibility == View.VISIBLE } }

        dialog.binding.etCode.setText(code)
        dialog.binding.btSend.performClick()
        awaitMain("the code dialog closed") { true.takeIf { !dialog.isShowing } }
        val renew = awaitMain("the row's renew") { row(R.id.tv_addMore)?.takeIf { it.isShown } }
        assertEquals("Renew", renew.text.toString())
    }
}
