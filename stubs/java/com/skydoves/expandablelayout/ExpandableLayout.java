// Stand-in for ExpandableLayout (not served on Maven Central): only the members this app calls.
package com.skydoves.expandablelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Two parts, one above the other, inflated from expandable_parentLayout / expandable_secondLayout
 * (else its own first and second children): the parent layout always shows, the second only while expanded.
 */
public class ExpandableLayout extends LinearLayout {
    /** Whether it is expanded. */
    private boolean isExpanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, com.ellerix.mirrorto.R.styleable.ExpandableLayout);
        int parentLayout = a.getResourceId(com.ellerix.mirrorto.R.styleable.ExpandableLayout_expandable_parentLayout, 0);
        int secondLayout = a.getResourceId(com.ellerix.mirrorto.R.styleable.ExpandableLayout_expandable_secondLayout, 0);
        a.recycle();
        if (parentLayout != 0) LayoutInflater.from(context).inflate(parentLayout, this);
        if (secondLayout != 0) LayoutInflater.from(context).inflate(secondLayout, this);
    }

    public View getParentLayout() {
        return getChildAt(0);
    }

    public View getSecondLayout() {
        return getChildAt(1);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /** Expands the layout. */
    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setExpanded(isExpanded);
    }

    private void setExpanded(boolean expanded) {
        isExpanded = expanded;
        View second = getSecondLayout();
        if (second != null) second.setVisibility(expanded ? VISIBLE : GONE);
    }
}
