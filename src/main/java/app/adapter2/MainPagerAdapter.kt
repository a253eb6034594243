/*
 * Supplies ViewPager2 pages from a list of fragment instances built once per adapter, returning
 * the stored instance for each position rather than a new one.
 */
package app.adapter2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ellerix.mirrorto.activity.MainActivity
import com.ellerix.mirrorto.fragment.MainPCFragment
import com.ellerix.mirrorto.fragment.MainTVFragment
import com.ellerix.mirrorto.fragment.MineFragment

class MainPagerAdapter : FragmentStateAdapter {
    constructor(
        fa: FragmentManager, list: List<Fragment>, lifecycle: Lifecycle,
    ) : super(fa, lifecycle) {
        this.fragments = list
    }

    constructor(fragmentActivity: MainActivity) : super(fragmentActivity) {
        // The activity constructor fixes three pages in order: TV, PC, then Mine.
        fragments = listOf(MainTVFragment(), MainPCFragment(), MineFragment())
    }

    /**
     * Declared after the constructors, but each constructor assigns it.
     */
    private val fragments: List<Fragment>

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
