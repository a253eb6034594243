package app.adapter2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ellerix.mirrorto.activity.CastScreenActivity

/**
 * Two pages, both plain Fragments created together on the first createFragment call.
 */
class CastPagerAdapter(fa: CastScreenActivity) : FragmentStateAdapter(fa) {

    private val fragments = lazy { listOf<Fragment>(Fragment(), Fragment()) }

    /**
     * Must match the two-element list; only positions 0 and 1 are valid.
     */
    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment = fragments.value[position]
}
