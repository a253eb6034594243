/*
 * Static helpers for touch-driven scrolling that walk the view tree under a point to find the view
 * that decides whether scrolling can continue. While descending, they move the point into each
 * child's coordinates. They also measure heights and convert dp to pixels. Instances act as an
 * Interpolator that follows a normalized viscous-fluid curve.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.G_2;
import androidx.core.view.v_2;
import androidx.core.view.z_2;
import androidx.viewpager.widget.ViewPager;

public final class ScrollHelper implements Interpolator {
    /**
     * System display density, read once from Resources.getSystem rather than from a context.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    // normalizes the viscous fluid curve so that it ends at 1
    public static final float scale = 1.0f / viscousFluid(1.0f);
    /**
     * Because scale is the reciprocal of viscousFluid(1), this comes out as zero up to float
     * rounding, so the curve ends at 1.
     */
    public static final float offset = 1.0f - viscousFluid(1.0f) * ScrollHelper.scale;

    public static boolean canScrollDown(View view, PointF pointF, boolean z) {
        if (view.canScrollVertically(1) && view.getVisibility() == 0) {
            return false;
        }
        // Descends only through plain ViewGroups, not scroll containers, into the first visible
        // child (lowest index) that holds the point; a child tagged "fixed" ends the walk with
        // false.
        if ((view instanceof ViewGroup) && pointF != null && !isScrollContainer(view)) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF2 = new PointF();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (hitTestChild(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                    if ("fixed".equals(childAt.getTag())) {
                        return false;
                    }
                    // Moves the point into the child's coordinates for the recursive call, then
                    // moves it back so the caller's PointF is unchanged.
                    pointF.offset(pointF2.x, pointF2.y);
                    boolean canScrollDown = canScrollDown(childAt, pointF, z);
                    pointF.offset(-pointF2.x, -pointF2.y);
                    return canScrollDown;
                }
            }
        }
        // At a leaf, the result is true when the caller forces it through z or when this view can
        // scroll toward smaller offsets.
        return z || view.canScrollVertically(-1);
    }

    public static boolean canScrollUp(View view, PointF pointF) {
        if (view.canScrollVertically(-1) && view.getVisibility() == 0) {
            return false;
        }
        // Unlike canScrollDown, this also descends into scroll containers.
        if ((view instanceof ViewGroup) && pointF != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            PointF pointF2 = new PointF();
            // walk the children from the topmost one down
            while (true) {
                childCount--;
                if (childCount >= 0) {
                    View childAt = viewGroup.getChildAt(childCount);
                    if (!hitTestChild(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                        continue;
                    } else {
                        if ("fixed".equals(childAt.getTag())) {
                            return false;
                        }
                        pointF.offset(pointF2.x, pointF2.y);
                        boolean canScrollUp = canScrollUp(childAt, pointF);
                        pointF.offset(-pointF2.x, -pointF2.y);
                        return canScrollUp;
                    }
                } else {
                    break;
                }
            }
        }
        // Reached when no visible view under the point can scroll up, or when no child holds the
        // point.
        return true;
    }

    public static int dpToPx(float f) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10.3 dp at density 2.0 gives
        // 20.6 + 0.5 = 21.1, so 21 px.
        return (int) ((f * density) + 0.5f);
    }

    @Override
    public final float getInterpolation(float f) {
        float viscousFluid = viscousFluid(f) * scale;
        // An input that yields zero stays exactly zero, because offset is added only to positive
        // values.
        return viscousFluid > 0.0f ? viscousFluid + offset : viscousFluid;
    }

    public static boolean isScrollContainer(View view) {
        return (view instanceof AbsListView) || (view instanceof ScrollView) || (view instanceof G_2) || (view instanceof WebView) || (view instanceof v_2);
    }

    public static boolean isScrollable(View view) {
        return isScrollContainer(view) || (view instanceof ViewPager) || (view instanceof z_2);
    }

    // true if the point (in the parent's coordinates) lies within the visible child; pointF receives the offset into the child
    public static boolean hitTestChild(View view, View view2, float f, float f2, PointF pointF) {
        if (view2.getVisibility() != 0) {
            return false;
        }
        float[] fArr = {f, f2};
        // With parent scrollY 0, child top 100 and point y 150, the local y is 50, which falls
        // inside a child 80 px tall, so pointF gets a y shift of -100.
        fArr[0] = (view.getScrollX() - view2.getLeft()) + fArr[0];
        fArr[1] = (view.getScrollY() - view2.getTop()) + fArr[1];
        boolean z = fArr[0] >= 0.0f && fArr[1] >= 0.0f && fArr[0] < ((float) view2.getWidth()) && fArr[1] < ((float) view2.getHeight());
        if (z) {
            pointF.set(fArr[0] - f, fArr[1] - f2);
        }
        return z;
    }

    public static int measureHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // A view with no layout params is measured as MATCH_PARENT wide and WRAP_CONTENT tall.
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        // A positive fixed height is measured EXACTLY; any other height, WRAP_CONTENT included, is
        // measured UNSPECIFIED, so the view's height is not constrained.
        view.measure(ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width), layoutParams.height > 0 ? View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824) : View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredHeight();
    }

    public static float viscousFluid(float f) {
        float f2 = f * 8.0f;
        // The input is scaled by 8. Below x = 1 the curve is x - (1 - e^-x): for example, f = 0.1
        // gives x = 0.8 and about 0.8 - 0.551 = 0.249.
        return f2 < 1.0f ? f2 - (1.0f - ((float) Math.exp(-f2))) : com.google.android.gms.internal.gtm.a_2.p(1.0f, (float) Math.exp(1.0f - f2), 0.63212055f, 0.36787945f);
    }
}
