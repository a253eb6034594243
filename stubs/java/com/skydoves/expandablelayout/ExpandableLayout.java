// Stand-in for ExpandableLayout (not served on Maven Central): only the members this app calls.
package com.skydoves.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Two parts, one above the other: its first child (the parent layout) always shows, its second
 * child (the second layout) only while expanded.
 */
public class ExpandableLayout extends LinearLayout {
    /** Whether it is expanded. */
    public boolean d;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public View getParentLayout() {
        return getChildAt(0);
    }

    public View getSecondLayout() {
        return getChildAt(1);
    }

    /** Expands the layout. */
    public static void e(ExpandableLayout layout) {
        layout.setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setExpanded(d);
    }

    private void setExpanded(boolean expanded) {
        d = expanded;
        View second = getSecondLayout();
        if (second != null) second.setVisibility(expanded ? VISIBLE : GONE);
    }
}
