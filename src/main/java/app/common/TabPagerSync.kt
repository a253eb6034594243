package app.common

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.ViewPagerDelegate

class TabPagerSync(
    val viewPager: ViewPager2,
    val tabLayout: DslTabLayout,
) : ViewPager2.OnPageChangeCallback(), ViewPagerDelegate {
    init {
        viewPager.registerOnPageChangeCallback(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
        tabLayout.N = state
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            tabLayout.a()
            tabLayout.dslSelector.h()
        }
    }

    // viewPager滚动的位置
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        tabLayout.run {
            if (!_scrollAnimator.isStarted) {
                val directionUp = position < ((tabLayout.M as TabPagerSync?)?.viewPager?.currentItem ?: 0)
                if (directionUp) {
                    if (N == ViewPager2.SCROLL_STATE_DRAGGING) {
                        //向上/左
                        i.K = position + 1
                        i.L = position
                    }
                    b(1 - positionOffset)
                } else {
                    if (N == ViewPager2.SCROLL_STATE_DRAGGING) {
                        //向下/右
                        i.K = position
                        i.L = position + 1
                    }
                    b(positionOffset)
                }
            }
        }
    }

    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        viewPager.currentItem = toIndex
    }

    override fun onPageSelected(position: Int) {
        tabLayout.setCurrentItem(position, true, false)
    }
}
