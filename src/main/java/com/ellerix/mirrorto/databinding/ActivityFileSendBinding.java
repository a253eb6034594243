/*
 * Binds a layout of sixteen required child views to typed, final fields: TextViews, two
 * ImageViews, three nested ConstraintLayouts, a ProgressBar, a RecyclerView and two plain Views.
 * bind looks them up one after another in a fixed order and stops at the first missing id,
 * throwing an error that names it. The inflate overloads inflate the layout and pass the root to
 * bind, and getRoot returns that root. All fields are set once, in the private constructor.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public final class ActivityFileSendBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btStop;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTop;

    /**
     * lyControl, lyFinish and lyTitle are ConstraintLayouts found below the root; they are
     * separate objects from rootView.
     */
    @NonNull
    public final ConstraintLayout lyControl;

    @NonNull
    public final ConstraintLayout lyFinish;

    @NonNull
    public final ConstraintLayout lyTitle;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rvTransfer;

    @NonNull
    public final TextView tvCompleted;

    @NonNull
    public final TextView tvCompletedNum;

    @NonNull
    public final TextView tvFailed;

    @NonNull
    public final TextView tvFailedNum;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTitle;

    /**
     * vHelpContrl and vLine are kept as plain View, so bind checks only that they exist, not their
     * type.
     */
    @NonNull
    public final View vHelpContrl;

    @NonNull
    public final View vLine;

    /**
     * Several parameters share a type, eight of them TextView, so a swapped argument would still
     * compile; the order here must match the call in bind.
     */
    private ActivityFileSendBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btStop, @NonNull ImageView ivClose, @NonNull ImageView ivTop, @NonNull ConstraintLayout lyControl, @NonNull ConstraintLayout lyFinish, @NonNull ConstraintLayout lyTitle, @NonNull ProgressBar progress, @NonNull RecyclerView rvTransfer, @NonNull TextView tvCompleted, @NonNull TextView tvCompletedNum, @NonNull TextView tvFailed, @NonNull TextView tvFailedNum, @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull View vHelpContrl, @NonNull View vLine) {
        this.rootView = rootView;
        this.btStop = btStop;
        this.ivClose = ivClose;
        this.ivTop = ivTop;
        this.lyControl = lyControl;
        this.lyFinish = lyFinish;
        this.lyTitle = lyTitle;
        this.progress = progress;
        this.rvTransfer = rvTransfer;
        this.tvCompleted = tvCompleted;
        this.tvCompletedNum = tvCompletedNum;
        this.tvFailed = tvFailed;
        this.tvFailedNum = tvFailedNum;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
        this.vHelpContrl = vHelpContrl;
        this.vLine = vLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFileSendBinding bind(@NonNull View view) {
        // Declared before the chain because they are assigned inside its final condition rather
        // than in their own blocks.
        View helpControlView;
        View lineView;
        // Each lookup stores its id in id first, so after the chain falls through, id names the
        // first missing view and the lookups after it never run.
        int id = R.id.bt_stop;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.iv_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_top;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.ly_control;
                    // A ConstraintLayout found here must differ from the root view; only views
                    // below the root are searched.
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        id = R.id.ly_finish;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout2 != null) {
                            id = R.id.ly_title;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout3 != null) {
                                id = R.id.progress;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = R.id.rv_transfer;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (recyclerView != null) {
                                        id = R.id.tv_completed;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = R.id.tv_completed_num;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                id = R.id.tv_failed;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView4 != null) {
                                                    id = R.id.tv_failed_num;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (textView5 != null) {
                                                        id = R.id.tv_progress;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView6 != null) {
                                                            id = R.id.tv_title;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            // The last three checks share one condition, and &&
                                                            // stops at the first false part, so id is left at
                                                            // tv_title, v_help_contrl or v_line depending on
                                                            // which failed. For example, if v_help_contrl is
                                                            // missing, v_line is never looked up and the error
                                                            // names v_help_contrl.
                                                            if (textView7 != null && (helpControlView = ViewBindings.findChildViewById(view, (id = R.id.v_help_contrl))) != null && (lineView = ViewBindings.findChildViewById(view, (id = R.id.v_line))) != null) {
                                                                // The root is cast to ConstraintLayout here, so a
                                                                // root of another type throws ClassCastException
                                                                // even after all sixteen children were found.
                                                                return new ActivityFileSendBinding((ConstraintLayout) view, textView, imageView, imageView2, constraintLayout, constraintLayout2, constraintLayout3, progressBar, recyclerView, textView2, textView3, textView4, textView5, textView6, textView7, helpControlView, lineView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup in the chain; the message ends with the full resource
        // name of the id that id holds.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityFileSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileSendBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching; attaching happens only in the check below.
        View inflate = inflater.inflate(R.layout.activity_file_send, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
