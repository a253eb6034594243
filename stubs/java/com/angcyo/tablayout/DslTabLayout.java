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
 * i.K to tab i.L. A pager drives it through its ViewPagerDelegate, which reports the pager's
 * scroll state into N and the scroll fraction through b().
 */
public class DslTabLayout extends LinearLayout {
    /** The pager's scroll state (ViewPager2.SCROLL_STATE_*), as its delegate last set it. */
    public int N;
    /** The delegate given to setupViewPager. */
    public ViewPagerDelegate M;
    public final Indicator i = new Indicator();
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
        _scrollAnimator.addUpdateListener(animation -> b(animation.getAnimatedFraction()));
        _scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                a();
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
            if (M != null) M.onSetCurrentItem(from, to, from == to, true);
        });
    }

    public void setupViewPager(ViewPagerDelegate delegate) {
        M = delegate;
    }

    /**
     * Selects tab index. notify: mark its view selected now. fromUser: slide the indicator there
     * with _scrollAnimator; otherwise the pager's scrolling moves it (or, with the pager idle, it
     * jumps there).
     */
    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        int from = dslSelector.index;
        dslSelector.index = index;
        if (notify) dslSelector.h();
        if (fromUser) {
            i.K = from;
            i.L = index;
            _scrollAnimator.start();
        } else if (N == 0) {
            a();
        }
    }

    /** Puts the indicator under the selected tab. */
    public void a() {
        i.K = dslSelector.index;
        i.L = dslSelector.index;
        b(0f);
    }

    /** Moves the indicator the fraction of the way from tab i.K to tab i.L. */
    public void b(float fraction) {
        i.fraction = fraction;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View from = getChildAt(i.K);
        View to = getChildAt(i.L);
        if (!tabLayoutConfig.k || from == null || to == null) return;
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * i.fraction;
        float right = from.getRight() + (to.getRight() - from.getRight()) * i.fraction;
        float thickness = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
    }

    /** The indicator's way: from tab K to tab L, fraction of it gone. */
    public static class Indicator {
        public int K = -1;
        public int L = -1;
        float fraction;
    }

    /** The selected tab; h() marks its view selected and the others not. */
    public class Selector {
        int index = -1;

        public void h() {
            for (int c = 0; c < getChildCount(); c++) getChildAt(c).setSelected(c == index);
        }
    }

    public static class Config {
        /** Whether the indicator is drawn. */
        public boolean k;
    }
}
