/*
 * Wraps the feedback layout so callers reach its views through typed, final fields instead of
 * repeated lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each required child by id, casts it, and stops with an error at the first one it cannot
 * find. getRoot then returns the view that was given to bind.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

/**
 * Instances come only from bind, because the constructor is private; every field is set there
 * once.
 */
public final class ActivityFeedbackBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvTheme;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYourEmail;

    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit, @NonNull EditText etContent, @NonNull EditText etEmail, @NonNull ImageView ivBack, @NonNull ImageView ivTop, @NonNull TextView tvTheme, @NonNull TextView tvTitle, @NonNull TextView tvYourEmail) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.etEmail = etEmail;
        this.ivBack = ivBack;
        this.ivTop = ivTop;
        this.tvTheme = tvTheme;
        this.tvTitle = tvTitle;
        this.tvYourEmail = tvYourEmail;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so when one returns null and the nesting falls
        // through, id still holds the failing id. For example, if et_email is absent, the error
        // names et_email and the five lookups after it never run.
        int id = R.id.btn_submit;
        // If a view with this id exists but is not a TextView, this throws ClassCastException
        // instead of the missing-view error below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.et_content;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.et_email;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, id);
                if (editText2 != null) {
                    id = R.id.iv_back;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.iv_top;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.tv_theme;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.tv_title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.tv_your_email;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        return new ActivityFeedbackBinding((ConstraintLayout) view, textView, editText, editText2, imageView, imageView2, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full resource name makes the message point at the id that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params; attaching is left to the
        // check below, so attachToParent true needs a non-null parent.
        View inflate = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // bind runs after addView, so a missing view throws with the root already attached.
        return bind(inflate);
    }
}
