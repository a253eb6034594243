/*
 * Holds the views of the dialog_request_permission layout: a MyFrameLayout root with a next text
 * view, a tip image, a MyTextView description and a tip text view. inflate builds the tree and
 * calls bind. bind resolves four IDs in order and either builds the holder or throws, naming the
 * first absent one.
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

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.views.MyFrameLayout;
import com.ellerix.mirrorto.views.MyTextView;

public final class DialogRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final MyFrameLayout rootView;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final MyTextView tvDesc1;

  @NonNull
  public final TextView tvTip;

  private DialogRequestPermissionBinding(@NonNull MyFrameLayout rootView, @NonNull TextView btNext,
      @NonNull ImageView ivTip, @NonNull MyTextView tvDesc1, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivTip = ivTip;
    this.tvDesc1 = tvDesc1;
    this.tvTip = tvTip;
  }

  /**
   * Returns the MyFrameLayout type itself, so callers can use its own methods without casting.
   */
  @Override
  @NonNull
  public MyFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run in sequence, and whichever returns null first decides the ID named in
      // the exception.
      id = R.id.bt_next;
      TextView btNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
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

      // rootView must be a MyFrameLayout, or this cast throws ClassCastException.
      return new DialogRequestPermissionBinding((MyFrameLayout) rootView, btNext, ivTip, tvDesc1,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
