/*
 * Binds a layout of two ImageViews and three TextViews to final fields. bind looks up the five ids
 * in order and throws a NullPointerException naming the first one it cannot find. The inflate
 * overloads inflate the layout and pass the root to bind, and getRoot returns that root.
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

public final class ActivityGuideBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvHowPhoneToPc;

    @NonNull
    public final TextView tvHowToStream;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance; the three TextView parameters share a
     * type, so their order must match the call in bind.
     */
    private ActivityGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivTop, @NonNull TextView tvHowPhoneToPc, @NonNull TextView tvHowToStream, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivTop = ivTop;
        this.tvHowPhoneToPc = tvHowPhoneToPc;
        this.tvHowToStream = tvHowToStream;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityGuideBinding bind(@NonNull View view) {
        // id is updated before each lookup so the error below names the failing id; for instance,
        // a missing tv_how_to_stream leaves id at that value and skips the tv_title lookup.
        int id = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.iv_top;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.tv_how_phone_to_pc;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_how_to_stream;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // The root must be a ConstraintLayout; otherwise this cast throws
                            // ClassCastException after all five children were found.
                            return new ActivityGuideBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // The full resource name of the id in id identifies which required view was absent.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params; if attachToParent is true, parent must
        // be non-null because addView is called on it below.
        View inflate = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
