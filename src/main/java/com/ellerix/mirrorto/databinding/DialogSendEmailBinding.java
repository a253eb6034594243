/*
 * Wraps the dialog_send_email layout, exposing an email EditText, a close icon, a send TextView
 * and four tip TextViews as public final fields. The inflate overloads build the view tree and
 * delegate to bind. bind checks all seven children in a fixed order and throws if any is absent,
 * so a binding it returns never holds a null view.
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

public final class DialogSendEmailBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final EditText etEmail;

@NonNull
public final ImageView ivClose;

@NonNull
public final TextView tvEmailTip;

@NonNull
public final TextView tvSend;

@NonNull
public final TextView tvTip1;

@NonNull
public final TextView tvTip2;

@NonNull
public final TextView tvTip3;

private DialogSendEmailBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etEmail, @NonNull ImageView ivClose, @NonNull TextView tvEmailTip, @NonNull TextView tvSend, @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.ivClose = ivClose;
    this.tvEmailTip = tvEmailTip;
    this.tvSend = tvSend;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
}

@NonNull
public static DialogSendEmailBinding bind(@NonNull View rootView) {
    // Lookups run in the order et_email, iv_close, tv_email_tip, tv_send, tv_tip1, tv_tip2,
    // tv_tip3. id is overwritten before each one, so the failure path reports the first missing
    // ID.
    int id = R.id.et_email;
    EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
    if (etEmail != null) {
        id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.tv_email_tip;
            TextView tvEmailTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmailTip != null) {
                id = R.id.tv_send;
                TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvSend != null) {
                    id = R.id.tv_tip1;
                    TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTip1 != null) {
                        id = R.id.tv_tip2;
                        TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTip2 != null) {
                            id = R.id.tv_tip3;
                            TextView tvTip3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTip3 != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new DialogSendEmailBinding((ConstraintLayout) rootView, etEmail, ivClose, tvEmailTip, tvSend, tvTip1, tvTip2, tvTip3);
                            }
                        }
                    }
                }
            }
        }
    }
    // For example, a layout lacking tv_send leaves id at R.id.tv_send, and the thrown
    // NullPointerException carries the full resource name that getResourceName gives for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static DialogSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogSendEmailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which is what
    // bind needs; with true it would return parent.
    View root = inflater.inflate(R.layout.dialog_send_email, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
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
