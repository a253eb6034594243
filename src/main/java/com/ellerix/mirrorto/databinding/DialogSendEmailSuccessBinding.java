/*
 * Binds the dialog_send_email_success layout, exposing two ImageViews and three TextViews under a
 * ConstraintLayout root. bind resolves them one by one and throws on the first ID that is missing.
 * Both inflate overloads end in bind, so the same checks apply whether the view tree is freshly
 * inflated or already exists.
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

public final class DialogSendEmailSuccessBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView ivClose;

@NonNull
public final ImageView ivSuccess;

@NonNull
public final TextView tvOk;

@NonNull
public final TextView tvSuccessTip;

@NonNull
public final TextView tvSuccessTip2;

private DialogSendEmailSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivSuccess, @NonNull TextView tvOk, @NonNull TextView tvSuccessTip, @NonNull TextView tvSuccessTip2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSuccess = ivSuccess;
    this.tvOk = tvOk;
    this.tvSuccessTip = tvSuccessTip;
    this.tvSuccessTip2 = tvSuccessTip2;
}

@NonNull
public static DialogSendEmailSuccessBinding bind(@NonNull View rootView) {
    // Checks run in the order iv_close, iv_success, tv_ok, tv_success_tip, tv_success_tip2, and
    // each nested check runs only after the previous view was found.
    int id = R.id.iv_close;
    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (ivClose != null) {
        id = R.id.iv_success;
        ImageView ivSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivSuccess != null) {
            id = R.id.tv_ok;
            TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOk != null) {
                id = R.id.tv_success_tip;
                TextView tvSuccessTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvSuccessTip != null) {
                    id = R.id.tv_success_tip2;
                    TextView tvSuccessTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvSuccessTip2 != null) {
                        return new DialogSendEmailSuccessBinding((ConstraintLayout) rootView, ivClose, ivSuccess, tvOk, tvSuccessTip, tvSuccessTip2);
                    }
                }
            }
        }
    }
    // id is the ID whose lookup returned null, for example R.id.tv_ok when both images exist, and
    // its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static DialogSendEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogSendEmailSuccessBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root rather than parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_send_email_success, parent, false);
    if (attachToParent) {
        // A null parent combined with attachToParent true throws NullPointerException here.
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
