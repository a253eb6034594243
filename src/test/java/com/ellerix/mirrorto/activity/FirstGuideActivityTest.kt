/*
 * Clicks through the first-start guide. The first two clicks only turn pages: the main looper is
 * idled each time and nothing is started. The third click, once the button reads start and the
 * last page's tip shows, must start the log-in guide and finish the guide.
 */
package com.ellerix.mirrorto.activity

import android.os.Looper
import com.ellerix.mirrorto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The first start's guide: its pages, then on to the log-in guide. */
@RunWith(RobolectricTestRunner::class)
class FirstGuideActivityTest {
    @Test
    fun pagesLeadToTheLoginGuide() {
        val guide = Robolectric.buildActivity(FirstGuideActivity::class.java).setup().get()
        val button = guide.binding.tvFun
        repeat(2) {
            button.performClick()
            // Idling runs whatever the click posted, so a start that came late would still be
            // caught by the check below.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(shadowOf(guide).nextStartedActivity)
        }
        assertEquals(guide.getString(R.string.start), button.text.toString())
        assertEquals(guide.getString(R.string.use_with_desktop), guide.binding.tvTip1.text.toString())
        button.performClick()
        assertEquals(LoginGuideActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }
}
