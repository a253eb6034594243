/*
 * Builds the main activity under Robolectric with the account server rule and waits for the first
 * visible fragment. It then selects each bottom-navigation item in turn and checks that only that
 * item's fragment is visible. Finally it drives the activity through pause, stop and destroy.
 */
package com.ellerix.mirrorto.activity

import androidx.fragment.app.Fragment
import com.ellerix.kidsguard.net.AccountServerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.fragment.HomePageFragment
import com.ellerix.mirrorto.fragment.MainTVFragment
import com.ellerix.mirrorto.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen: each of its three tabs shows its own page. */
@RunWith(RobolectricTestRunner::class)
class ConnectStatusActivityTest {
    @get:Rule
    val server = AccountServerRule()

    @Test
    fun eachTabShowsItsPage() {
        val screen = Robolectric.buildActivity(ConnectStatusActivity::class.java).setup()
        val host = screen.get()
        // The lambda re-reads the fragment manager on each call, so every wait sees the classes of
        // the fragments visible at that moment.
        val shown = { host.supportFragmentManager.fragments.filter(Fragment::isVisible).map { it::class.java } }
        // Start state: takeIf yields null while no fragment is visible, and the assertion then
        // requires the home page alone.
        assertEquals(listOf(HomePageFragment::class.java), awaitMain("the PC page") { shown().takeIf { it.isNotEmpty() } })
        for ((tab, page) in listOf(R.id.menu_tv to MainTVFragment::class.java, R.id.menu_mine to MineFragment::class.java,
            R.id.menu_pc to HomePageFragment::class.java)) {
            host.binding.bnvDashboard.selectedItemId = tab
            // The wait ends once page is visible, and comparing the whole list then also catches
            // the previous tab's fragment still showing.
            assertEquals(listOf(page), awaitMain("the page of $page") { shown().takeIf { page in it } })
        }
        screen.pause().stop().destroy()
    }
}
