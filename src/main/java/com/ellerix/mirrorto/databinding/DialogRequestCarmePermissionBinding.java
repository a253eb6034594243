/*
 * Collects the views of the dialog_request_carme_permission layout under a ConstraintLayout root:
 * a next text view, close and tip images, a MyTextView description and a tip text view. inflate
 * produces the tree and passes it to bind. bind looks up the five IDs in turn and builds the
 * holder only if all of them exist; otherwise it throws with the name of the first missing ID.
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
import com.ellerix.mirrorto.views.MyTextView;

public final class DialogRequestCarmePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTip;

  /**
   * Typed as MyTextView, so the layout entry for tv_desc_1 must be that class or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final MyTextView tvDesc1;

  @NonNull
  public final TextView tvTip;

  private DialogRequestCarmePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btNext, @NonNull ImageView ivClose, @NonNull ImageView ivTip,
      @NonNull MyTextView tvDesc1, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.tvDesc1 = tvDesc1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestCarmePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestCarmePermissionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so the inflater never attaches the view
    // on its own.
    View root = inflater.inflate(R.layout.dialog_request_carme_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestCarmePermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_next;
      TextView btNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      MyTextView tvDesc1 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. Swapping the two
      // ImageViews would still compile but would bind the wrong views.
      return new DialogRequestCarmePermissionBinding((ConstraintLayout) rootView, btNext, ivClose,
          ivTip, tvDesc1, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
