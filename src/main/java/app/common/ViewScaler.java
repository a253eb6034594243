/*
 * Resizes a view tree by a factor. It changes fixed layout widths and heights, all four margins,
 * all four paddings, and the text size of views whose class is exactly EditText. Factors above 1
 * are applied by walking the tree recursively in scaleView. Factors below 1 first flatten the tree
 * into the shared scaleState list in pre-order, then restoreScale pops views off its end and
 * scales them until the list is empty. A factor of exactly 1 changes nothing.
 */
package app.common;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * View 缩放工具，按比例调整 View 及其子 View 的尺寸、边距、内边距和文字大小。
 */
public abstract class ViewScaler {
    /**
     * scale is a boxed Float, so unboxing it in the comparisons throws on null. For example, 0.8
     * shrinks a fixed 100px width to 80px, and 1.25 grows it to 125px.
     */
    public static void applyScale(View view, Float scale) {
        if (scale < 1.0f) {
            // collectViews fills the shared scaleState list and restoreScale drains it, so the
            // list is empty again after a shrink completes.
            collectViews(view);
            restoreScale(scaleState, scale);
        } else if (scale > 1.0f) {
            scaleView(view, scale);
        }
    }

    public static void scaleView(View view, float scale) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // MATCH_PARENT and WRAP_CONTENT are negative sentinel values, not sizes, so they must stay
        // unscaled. For example, a 45px width at 1.5 becomes Math.round(67.5) = 68.
        if (params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.width = Math.round((float) params.width * scale);
        }

        // Scale height
        if (params.height != ViewGroup.LayoutParams.MATCH_PARENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = Math.round((float) params.height * scale);
        }

        // Margins exist only on MarginLayoutParams; other parameter types keep just their scaled
        // width and height.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = Math.round((float) margins.leftMargin * scale);
            margins.rightMargin = Math.round((float) margins.rightMargin * scale);
            margins.topMargin = Math.round((float) margins.topMargin * scale);
            margins.bottomMargin = Math.round((float) margins.bottomMargin * scale);
        }

        // Apply scaled layout params
        view.setLayoutParams(params);

        // Scale padding
        int paddingLeft = Math.round((float) view.getPaddingLeft() * scale);
        int paddingTop = Math.round((float) view.getPaddingTop() * scale);
        int paddingRight = Math.round((float) view.getPaddingRight() * scale);
        int paddingBottom = Math.round((float) view.getPaddingBottom() * scale);
        // Padding is applied to every view, including those whose size is MATCH_PARENT or
        // WRAP_CONTENT.
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // This is an exact class match, so subclasses of EditText and plain TextViews keep their
        // text size.
        if (view.getClass().equals(EditText.class)) {
            // Scale text size (for EditText)
            EditText editText = (EditText) view;
            float textSize = editText.getTextSize();
            // getTextSize returns pixels, so the size is set back in pixel units and rounded to a
            // whole pixel. For example, 15px at 1.5 gives 23.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(textSize * scale));
        }

        // If it's a ViewGroup, process its children
        ViewGroup viewGroup = (ViewGroup) (view instanceof ViewGroup ? view : null);
        if (viewGroup != null) {
            // Children are scaled after their parent, depth-first.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                scaleView(viewGroup.getChildAt(i), scale);
            }
        }
    }

    /**
     * Takes the last view in list, scales it the same way as scaleView, and recurses until list is
     * empty. The view collected last is handled first, and the root is handled last. list must not
     * be empty on entry, and the recursion depth equals the number of views.
     */
    public static void restoreScale(ArrayList list, Float scale) {
        View view = (View) list.get(list.size() - 1);
        // views refers to the same list object, so this removal shrinks the caller's list.
        ArrayList views = list;
        views.remove(views.size() - 1);
        // Scale width
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.width = Math.round(scale * (float) params.width);
        }

        // Scale height
        if (params.height != ViewGroup.LayoutParams.MATCH_PARENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = Math.round(scale * (float) params.height);
        }

        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = Math.round(scale * (float) margins.leftMargin);
            margins.rightMargin = Math.round(scale * (float) margins.rightMargin);
            margins.topMargin = Math.round(scale * (float) margins.topMargin);
            margins.bottomMargin = Math.round(scale * (float) margins.bottomMargin);
        }

        // Apply scaled layout params
        view.setLayoutParams(params);

        // Scale padding
        int paddingLeft = Math.round(scale * (float) view.getPaddingLeft());
        int paddingTop = Math.round(scale * (float) view.getPaddingTop());
        int paddingRight = Math.round(scale * (float) view.getPaddingRight());
        int paddingBottom = Math.round(scale * (float) view.getPaddingBottom());
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        if (view.getClass().equals(EditText.class)) {
            // Scale text size (for EditText)
            EditText editText = (EditText) view;
            float textSize = editText.getTextSize();
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.round(scale * textSize));
        }

        // Stops once every collected view has been processed.
        if (!views.isEmpty()) {
            restoreScale(list, scale);
        }
    }

    /**
     * Appends the view, then each descendant in pre-order. For example, a root with children A and
     * B, where A has child C, gives [root, A, C, B].
     */
    public static void collectViews(View view) {
        ArrayList viewsList = scaleState;
        viewsList.add(view);
        // If it's a ViewGroup, process its children
        ViewGroup viewGroup = (ViewGroup) (view instanceof ViewGroup ? view : null);
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                collectViews(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Shared work list for shrinking. It holds views only between the collectViews and
     * restoreScale calls inside applyScale.
     */
    public static final ArrayList scaleState = new ArrayList(10);
}
