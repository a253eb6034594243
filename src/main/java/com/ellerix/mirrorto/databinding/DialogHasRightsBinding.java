/*
 * Holds references to the dialog_has_rights layout: an image view and four text views inside a
 * ConstraintLayout root. inflate turns the layout into views and passes the root to bind. bind
 * finds iv_exclamation, tv_cancel, tv_tip_1, tv_tip_2 and tv_view_benefits in that order before
 * calling the private constructor. Any absent id stops binding with a NullPointerException, so no
 * partly filled instance exists.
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

public final class DialogHasRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExclamation;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvViewBenefits;

  private DialogHasRightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExclamation, @NonNull TextView tvCancel, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2, @NonNull TextView tvViewBenefits) {
    this.rootView = rootView;
    this.ivExclamation = ivExclamation;
    this.tvCancel = tvCancel;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvViewBenefits = tvViewBenefits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHasRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no parent layout params and the caller
    // must attach it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHasRightsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_has_rights, parent, false);
    // Runs only after inflation, so inflate still hands bind the layout's own root. If
    // attachToParent is true with a null parent, this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHasRightsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_exclamation;
      ImageView ivExclamation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExclamation == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // This is the last lookup, and reaching the constructor means all five children were found.
      // A missing tv_view_benefits is reported only when the four earlier ids all resolved.
      id = R.id.tv_view_benefits;
      TextView tvViewBenefits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewBenefits == null) {
        break missingId;
      }

      return new DialogHasRightsBinding((ConstraintLayout) rootView, ivExclamation, tvCancel, tvTip1,
          tvTip2, tvViewBenefits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
