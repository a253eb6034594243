/*
 * Binds a layout of six required children to final fields: a Banner, an ImageView, three TextViews
 * and a plain View. bind looks them up in a fixed order, stops at the first absent id and throws
 * an error naming it. The inflate overloads inflate the layout and call bind on the root, which
 * getRoot later returns.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;
import com.youth.banner.Banner;

public final class ActivityFirstGuideBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with id banner is cast to this type in bind; a view of another type there throws
     * ClassCastException.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final ImageView ivIndicator;

    @NonNull
    public final TextView tvFun;

    @NonNull
    public final TextView tvTip1;

    @NonNull
    public final TextView tvTip2;

    /**
     * Held as a plain View, so bind checks only that it exists.
     */
    @NonNull
    public final View vHelpTouch;

    private ActivityFirstGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner, @NonNull ImageView ivIndicator, @NonNull TextView tvFun, @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull View vHelpTouch) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivIndicator = ivIndicator;
        this.tvFun = tvFun;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.vHelpTouch = vHelpTouch;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFirstGuideBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If tv_tip_1 is missing, for example, id is
        // R.id.tv_tip_1 when control reaches the throw, and tv_tip_2 and v_help_touch are never
        // looked up.
        int id = R.id.banner;
        Banner banner = (Banner) ViewBindings.findChildViewById(view, id);
        if (banner != null) {
            id = R.id.iv_indicator;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tv_fun;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_tip_1;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_tip_2;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.v_help_touch;
                            // There is no cast here, so a view of any type with this id is
                            // accepted.
                            View helpTouchView = ViewBindings.findChildViewById(view, id);
                            if (helpTouchView != null) {
                                // The root cast to ConstraintLayout can throw ClassCastException
                                // even after all six children were found.
                                return new ActivityFirstGuideBinding((ConstraintLayout) view, banner, imageView, textView, textView2, textView3, helpTouchView);
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here; the message carries the full resource name of the id
        // still held in id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityFirstGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstGuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent only supplies layout params here.
        View inflate = inflater.inflate(R.layout.activity_first_guide, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, and the root is added
            // before bind checks its children.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
