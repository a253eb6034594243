/*
 * Binds the dialog_copy_success layout: a ConstraintLayout root with two ImageViews and one
 * TextView, each looked up by id. inflate produces the tree and calls bind, which checks the three
 * children in order and builds the binding only if all exist; otherwise it throws naming the first
 * id it could not find.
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

public final class DialogCopySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGetSuccessOk;

  @NonNull
  public final TextView tvTip;

  private DialogCopySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivGetSuccessOk,
      @NonNull TextView tvTip) {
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
  public static DialogCopySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching, so the return value is the root bind
   * expects. With attachToParent true it is then added to parent, which must not be null.
   */
  @NonNull
  public static DialogCopySuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_copy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_close, then iv_get_success_ok, then tv_tip. A break leaves id on the first one
   * absent; if both iv_close and tv_tip are absent, only iv_close is reported.
   */
  @NonNull
  public static DialogCopySuccessBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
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

      // Reached only after all three lookups; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogCopySuccessBinding((ConstraintLayout) rootView, ivClose, ivGetSuccessOk,
          tvTip);
    }
    // Reached only by a break; getResourceName gives the package:type/entry form of the failing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
