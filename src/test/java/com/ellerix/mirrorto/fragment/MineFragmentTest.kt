/*
 * Drives ConnectStatusActivity under Robolectric to its Mine tab and checks what MineFragment
 * shows. Each test builds the activity and selects the tab through the bottom navigation. It then
 * polls with awaitMain until the fragment is attached, because the tab switch does not add it
 * synchronously.
 */
package com.ellerix.mirrorto.fragment

import android.view.View
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import com.ellerix.mirrorto.activity.ShareActivity
import com.ellerix.mirrorto.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Mine tab shows the logged-in user that the user-info request returns, and the gift to sharing when share_open is set. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    /**
     * The account server rule starts with this one account, and the first test expects its email
     * on screen.
     */
    @get:Rule
    val server = AccountServerRule("ann@mail.test" to "secret-1")

    @Test
    fun showsTheFetchedUser() {
        server.logIn()

        val host = Robolectric.buildActivity(ConnectStatusActivity::class.java).setup().get()
        host.binding.bnvDashboard.selectedItemId = R.id.menu_mine
        val mine = awaitMain("the Mine tab") { host.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() }
        // The name arrives from a request, so the test polls until the trimmed text is exactly Ann
        // before it reads the email.
        awaitMain("the user's name") { mine.vb.tvName.text.toString().trim().takeIf { it == "Ann" } }
        assertEquals("ann@mail.test", mine.vb.tvEmail.text.toString())
    }

    @Test
    fun shareOpenShowsTheGiftThatOpensShare() {
        // Set before the activity is built so the fragment reads it, and cleared in finally so
        // later tests in the same JVM do not inherit it.
        System.setProperty("mirrorto.config.share_open", "true")
        try {
            val host = Robolectric.buildActivity(ConnectStatusActivity::class.java).setup().get()
            host.binding.bnvDashboard.selectedItemId = R.id.menu_mine
            val mine = awaitMain("the Mine tab") { host.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() }
            assertEquals(View.VISIBLE, mine.vb.ivGift.visibility)
            mine.vb.ivGift.performClick()
            // Drains every recorded start until nextStartedActivity returns null and checks only
            // the last one, so activities started during setup do not matter.
            val started = generateSequence { shadowOf(host).nextStartedActivity }.map { it.component?.className }.toList()
            assertEquals(ShareActivity::class.java.name, started.last())
        } finally {
            System.clearProperty("mirrorto.config.share_open")
        }
    }
}
