/*
 * Mirrors an AppBarLayout's fully expanded and fully collapsed states into a shared
 * ScrollBoundaryState on each offset change.
 */
package app.ui;

import app.widget.ScrollBoundaryState;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ScrollBoundaryState state;

    public AppBarOffsetListener(ScrollBoundaryState scrollBoundaryState) {
        this.state = scrollBoundaryState;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        boolean z2 = i >= 0;
        // With a scroll range of 200, an offset of -200 gives 0 and sets collapsed, while -50
        // gives 150 and sets neither flag.
        boolean z3 = appBarLayout.getTotalScrollRange() + i <= 0;
        ScrollBoundaryState scrollBoundaryState = this.state;
        scrollBoundaryState.appBarExpanded = z2;
        scrollBoundaryState.appBarCollapsed = z3;
    }
}
