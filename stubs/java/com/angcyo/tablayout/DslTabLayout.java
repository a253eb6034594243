// Stand-in for DslTabLayout (not served on Maven Central): only the members this app calls.
package com.angcyo.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tabs (its children), one of them selected, with an indicator line that slides from tab
 * tabIndicator.currentIndex to tab tabIndicator._targetIndex. A pager drives it through its
 * ViewPagerDelegate, which reports the pager's scroll state into _viewPagerScrollState and the
 * scroll fraction through _onAnimateValue().
 */
public class DslTabLayout extends LinearLayout {
    /** The pager's scroll state (ViewPager2.SCROLL_STATE_*), as its delegate last set it. */
    public int _viewPagerScrollState;
    /** The delegate given to setupViewPager. */
    public ViewPagerDelegate _viewPagerDelegate;
    public final Indicator tabIndicator = new Indicator();
    public final Selector dslSelector = new Selector();
    /** Slides the indicator to a tab the user chose. */
    public final ValueAnimator _scrollAnimator = ValueAnimator.ofFloat(0f, 1f);
    public Config tabLayoutConfig = new Config();
    private final Paint paint = new Paint();

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        paint.setColor(theme.getColor(0, Color.BLACK));
        theme.recycle();
        _scrollAnimator.addUpdateListener(animation -> _onAnimateValue(animation.getAnimatedFraction()));
        _scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                _onAnimateEnd();
            }
        });
    }

    /** A tapped tab is selected, and the delegate moves its pager there. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(tab -> {
            int from = dslSelector.index;
            int to = indexOfChild(tab);
            setCurrentItem(to, true, true);
            if (_viewPagerDelegate != null) _viewPagerDelegate.onSetCurrentItem(from, to, from == to, true);
        });
    }

    public void setupViewPager(ViewPagerDelegate delegate) {
        _viewPagerDelegate = delegate;
    }

    /**
     * Selects tab index. notify: mark its view selected now. fromUser: slide the indicator there
     * with _scrollAnimator; otherwise the pager's scrolling moves it (or, with the pager idle, it
     * jumps there).
     */
    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        int from = dslSelector.index;
        dslSelector.index = index;
        if (notify) dslSelector.updateStyle();
        if (fromUser) {
            tabIndicator.currentIndex = from;
            tabIndicator._targetIndex = index;
            _scrollAnimator.start();
        } else if (_viewPagerScrollState == 0) {
            _onAnimateEnd();
        }
    }

    /** Puts the indicator under the selected tab. */
    public void _onAnimateEnd() {
        tabIndicator.currentIndex = dslSelector.index;
        tabIndicator._targetIndex = dslSelector.index;
        _onAnimateValue(0f);
    }

    /** Moves the indicator the fraction of the way from tab currentIndex to tab _targetIndex. */
    public void _onAnimateValue(float fraction) {
        tabIndicator.fraction = fraction;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View from = getChildAt(tabIndicator.currentIndex);
        View to = getChildAt(tabIndicator._targetIndex);
        if (!tabLayoutConfig.drawIndicator || from == null || to == null) return;
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * tabIndicator.fraction;
        float right = from.getRight() + (to.getRight() - from.getRight()) * tabIndicator.fraction;
        float thickness = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
    }

    /** The indicator's way: from tab currentIndex to tab _targetIndex, fraction of it gone. */
    public static class Indicator {
        public int currentIndex = -1;
        public int _targetIndex = -1;
        float fraction;
    }

    /** The selected tab; updateStyle() marks its view selected and the others not. */
    public class Selector {
        int index = -1;

        public void updateStyle() {
            for (int c = 0; c < getChildCount(); c++) getChildAt(c).setSelected(c == index);
        }
    }

    public static class Config {
        /** Whether the indicator is drawn. */
        public boolean drawIndicator;
    }
}
