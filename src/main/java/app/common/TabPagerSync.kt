/*
 * Keeps a DslTabLayout and a ViewPager2 in step in both directions: pager callbacks drive the tab
 * indicator's animation and selection, while tab selections set the pager's current item.
 * Registering in init means the pager reports to this object from the moment it is built.
 */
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
        tabLayout._viewPagerScrollState = state
        // On idle the indicator animation is closed and tab styles are refreshed to match the
        // final page.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            tabLayout._onAnimateEnd()
            tabLayout.dslSelector.updateStyle()
        }
    }

    // viewPager滚动的位置
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        tabLayout.run {
            // Pager offsets are ignored while the tab layout runs its own scroll animation.
            if (!_scrollAnimator.isStarted) {
                // Comparing with the pager's currentItem gives the direction; e.g. currentItem 3,
                // position 2, offset 0.3 is a backward drag with progress 1 - 0.3 = 0.7.
                val directionUp = position < ((tabLayout._viewPagerDelegate as TabPagerSync?)?.viewPager?.currentItem ?: 0)
                if (directionUp) {
                    if (_viewPagerScrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                        //向上/左
                        tabIndicator.currentIndex = position + 1
                        tabIndicator._targetIndex = position
                    }
                    _onAnimateValue(1 - positionOffset)
                } else {
                    if (_viewPagerScrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                        //向下/右
                        tabIndicator.currentIndex = position
                        tabIndicator._targetIndex = position + 1
                    }
                    _onAnimateValue(positionOffset)
                }
            }
        }
    }

    override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
        // A tab selection moves the pager, which then reports back through onPageSelected.
        viewPager.currentItem = toIndex
    }

    override fun onPageSelected(position: Int) {
        tabLayout.setCurrentItem(position, true, false)
    }
}
