// Stand-in for DslTabLayout (not served on Maven Central): only the members this app calls.
package com.angcyo.tablayout;

/** Keeps a pager and a DslTabLayout in step (the app's TabPagerSync); the layout holds it as _viewPagerDelegate. */
public interface ViewPagerDelegate {
    /** The tab layout's tab toIndex was chosen (fromUser: tapped). */
    void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser);
}
