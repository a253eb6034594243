/*
 * Binds the dialog_setup layout, whose root is a FrameLayout. That root holds a ConstraintLayout,
 * two SeekBars each paired with a label and a progress TextView, cancel and confirm TextViews, and
 * two plain Views. bind looks up all eleven children in order and casts each to its declared type.
 * It builds the binding only when none is missing, and the inflate overloads create the tree and
 * then call bind. getRoot returns a FrameLayout, so callers must not treat this root as a
 * ConstraintLayout.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class DialogSetupBinding implements ViewBinding {

@NonNull
private final FrameLayout rootView;

@NonNull
public final ConstraintLayout clSet;

@NonNull
public final SeekBar seekSensitivity;

@NonNull
public final SeekBar seekTransparency;

@NonNull
public final TextView tvCancel;

@NonNull
public final TextView tvConfirm;

@NonNull
public final TextView tvSensitivity;

@NonNull
public final TextView tvSensitivityProgress;

@NonNull
public final TextView tvTransparency;

@NonNull
public final TextView tvTransparencyProgress;

/**
 * viewLine is held as a plain View with no cast, so any view type carrying view_line satisfies
 * bind.
 */
@NonNull
public final View viewLine;

@NonNull
public final View viewLineVertical;

private DialogSetupBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clSet, @NonNull SeekBar seekSensitivity, @NonNull SeekBar seekTransparency, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvSensitivity, @NonNull TextView tvSensitivityProgress, @NonNull TextView tvTransparency, @NonNull TextView tvTransparencyProgress, @NonNull View viewLine, @NonNull View viewLineVertical) {
    this.rootView = rootView;
    this.clSet = clSet;
    this.seekSensitivity = seekSensitivity;
    this.seekTransparency = seekTransparency;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSensitivity = tvSensitivity;
    this.tvSensitivityProgress = tvSensitivityProgress;
    this.tvTransparency = tvTransparency;
    this.tvTransparencyProgress = tvTransparencyProgress;
    this.viewLine = viewLine;
    this.viewLineVertical = viewLineVertical;
}

@NonNull
public static DialogSetupBinding bind(@NonNull View rootView) {
    // The order of these checks decides which ID is reported when several are absent: the earliest
    // one in this chain wins.
    int id = R.id.cl_set;
    ConstraintLayout clSet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (clSet != null) {
        id = R.id.seek_sensitivity;
        SeekBar seekSensitivity = (SeekBar) ViewBindings.findChildViewById(rootView, id);
        if (seekSensitivity != null) {
            id = R.id.seek_transparency;
            SeekBar seekTransparency = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekTransparency != null) {
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCancel != null) {
                    id = R.id.tv_confirm;
                    TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvConfirm != null) {
                        id = R.id.tv_sensitivity;
                        TextView tvSensitivity = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvSensitivity != null) {
                            id = R.id.tv_sensitivity_progress;
                            TextView tvSensitivityProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvSensitivityProgress != null) {
                                id = R.id.tv_transparency;
                                TextView tvTransparency = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTransparency != null) {
                                    id = R.id.tv_transparency_progress;
                                    TextView tvTransparencyProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTransparencyProgress != null) {
                                        id = R.id.view_line;
                                        // This lookup has no cast; only the view's presence is
                                        // checked.
                                        View viewLine = ViewBindings.findChildViewById(rootView, id);
                                        if (viewLine != null) {
                                            id = R.id.view_line_vertical;
                                            View viewLineVertical = ViewBindings.findChildViewById(rootView, id);
                                            if (viewLineVertical != null) {
                                                // The root must be a FrameLayout for this cast to
                                                // succeed, even when all eleven children were found.
                                                return new DialogSetupBinding((FrameLayout) rootView, clSet, seekSensitivity, seekTransparency, tvCancel, tvConfirm, tvSensitivity, tvSensitivityProgress, tvTransparency, tvTransparencyProgress, viewLine, viewLineVertical);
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
    // If only tv_transparency_progress is missing, eight lookups succeed first. id then holds
    // R.id.tv_transparency_progress, and view_line and view_line_vertical are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static DialogSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
}

@NonNull
public static DialogSetupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout root itself; with true it
    // would return parent, and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.dialog_setup, parent, false);
    if (attachToParent) {
        // parent must be non-null whenever attachToParent is true.
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public FrameLayout getRoot() {
    return rootView;
}
}
