/*
 * Binds the dialog_share layout under a ConstraintLayout root, exposing a CheckBox, two
 * ImageViews, a LottieAnimationView named lav and two TextViews. bind finds the six views in a
 * fixed order and throws an error naming the first one that is missing. inflate creates the
 * layout, optionally adds it to a parent, and then binds it.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ellerix.mirrorto.R;

public final class DialogShareBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CheckBox cbCheck;

@NonNull
public final ImageView ivBg;

@NonNull
public final ImageView ivClose;

@NonNull
public final LottieAnimationView lav;

@NonNull
public final TextView tvInvite;

@NonNull
public final TextView tvTip;

private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheck, @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull LottieAnimationView lav, @NonNull TextView tvInvite, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.lav = lav;
    this.tvInvite = tvInvite;
    this.tvTip = tvTip;
}

@NonNull
public static DialogShareBinding bind(@NonNull View rootView) {
    // The lookup order cb_check, iv_bg, iv_close, lav, tv_invite, tv_tip decides which ID an error
    // reports when more than one is absent.
    int id = R.id.cb_check;
    CheckBox cbCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
    if (cbCheck != null) {
        id = R.id.iv_bg;
        ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBg != null) {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose != null) {
                id = R.id.lav;
                // This cast throws ClassCastException if the view with ID lav is not a
                // LottieAnimationView.
                LottieAnimationView lav = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                if (lav != null) {
                    id = R.id.tv_invite;
                    TextView tvInvite = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvInvite != null) {
                        id = R.id.tv_tip;
                        TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTip != null) {
                            // The root must be a ConstraintLayout for this cast to succeed.
                            return new DialogShareBinding((ConstraintLayout) rootView, cbCheck, ivBg, ivClose, lav, tvInvite, tvTip);
                        }
                    }
                }
            }
        }
    }
    // For example, with cb_check present but iv_bg absent, id is still R.id.iv_bg, so the message
    // names that resource and nothing after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root for bind, while parent still
    // supplies layout params when given.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
        // attachToParent true with a null parent throws NullPointerException here.
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}
}
