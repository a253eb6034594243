/*
 * Binds the dialog_delete_tip layout, an image view and five text views under a ConstraintLayout
 * root, exposed as final fields. inflate builds the view tree and hands it to bind, and bind can
 * also be called on a tree inflated elsewhere. Every field is non-null once construction finishes,
 * because bind does not build the object while any lookup returns null.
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

public final class DialogDeleteTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExclamation;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  private DialogDeleteTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExclamation, @NonNull TextView tvCancel, @NonNull TextView tvNext,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.ivExclamation = ivExclamation;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteTipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the parent-derived
    // layout params while returning the layout's own root. The one-argument overload passes a null
    // parent, so the inflater has no parent to derive layout params from.
    View root = inflater.inflate(R.layout.dialog_delete_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteTipBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // The checks run in declaration order, iv_exclamation first, so only the earliest absent id is
    // reported. For example, with tv_tip_2 and tv_tip_3 both missing, the message names tv_tip_2
    // and tv_tip_3 is never looked up.
    missingId: {
      id = R.id.iv_exclamation;
      // Each cast assumes the view found under that id has the declared type. A view of another
      // type gives a ClassCastException instead of the missing-id message.
      ImageView ivExclamation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExclamation == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tvTip3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      return new DialogDeleteTipBinding((ConstraintLayout) rootView, ivExclamation, tvCancel,
          tvNext, tvTip1, tvTip2, tvTip3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
