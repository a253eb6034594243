/*
 * Feeds a pager in CastScreenActivity with two fixed pages: the Wi-Fi cast fragment and the USB
 * cast fragment.
 */
package app.adapter2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ellerix.mirrorto.activity.CastScreenActivity
import com.ellerix.mirrorto.fragment.CastScreenUSBFragment
import com.ellerix.mirrorto.fragment.CastScreenWiFiFragment

/**
 * Two pages, Wi-Fi (0) and USB (1), created together on the first createFragment call.
 */
class CastPagerAdapter(fa: CastScreenActivity) : FragmentStateAdapter(fa) {

    /**
     * Because the list sits in a Lazy, each position returns the same fragment instance for the
     * adapter's lifetime.
     */
    val fragments = lazy { listOf<Fragment>(CastScreenWiFiFragment.newInstance(), CastScreenUSBFragment.newInstance()) }

    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment = fragments.value[position]
}
