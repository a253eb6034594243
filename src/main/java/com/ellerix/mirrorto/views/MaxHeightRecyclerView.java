/*
 * A RecyclerView whose height is capped by the maxHeight styleable attribute. The constructor
 * stores the attribute value in maxHeight. onMeasure then replaces the parent's height spec with
 * an AT_MOST spec of that value, so the list grows with its content only up to the cap.
 */
package com.ellerix.mirrorto.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public class MaxHeightRecyclerView extends RecyclerView {



    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MaxHeightRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A view created in code has no attrs, so maxHeight keeps its field default.
        if (attrs == null) {
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, ViewGroup.LayoutParams.WRAP_CONTENT);
        array.recycle();

    }

    /**
     * Java runs this initializer before the rest of the constructor body, so the value read from
     * the attribute at construction is not overwritten.
     */
    int maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is discarded completely, so the cap holds even when the parent
        // offers an exact or larger height.
        heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);


    }
}
