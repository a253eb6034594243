/*
 * Holds the dialog_get_success layout's two image views and tip text under a ConstraintLayout
 * root. inflate hands its new tree to bind, which checks iv_close, iv_get_success_ok and tv_tip in
 * that order. The binding is built only when all three are present. Every field is final and
 * non-null, so callers can use them right after construction without further checks.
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

public final class DialogGetSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGetSuccessOk;

  @NonNull
  public final TextView tvTip;

  private DialogGetSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivGetSuccessOk, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGetSuccessOk = ivGetSuccessOk;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the inflater returns the layout's own root
    // rather than the parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.dialog_get_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetSuccessBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // If iv_close is present but iv_get_success_ok and tv_tip are both missing, the chain stops at
    // iv_get_success_ok. That is the id reported, and tv_tip is never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_get_success_ok;
      ImageView ivGetSuccessOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGetSuccessOk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogGetSuccessBinding((ConstraintLayout) rootView, ivClose, ivGetSuccessOk,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
