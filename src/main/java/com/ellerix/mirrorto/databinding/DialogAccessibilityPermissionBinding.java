/*
 * Binds the dialog_accessibility_permission layout, whose root is the project's MyFrameLayout, to
 * five typed fields: two TextViews with bt_ ids, an ImageView, a MyTextView and another TextView.
 * inflate builds the view tree and hands its root to bind. bind finds each child by id in a fixed
 * order and builds the binding only when all five exist; otherwise it throws, naming the first
 * missing id.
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

public final class DialogAccessibilityPermissionBinding implements ViewBinding {
  /**
   * Typed as MyFrameLayout, so getRoot returns that class and bind requires the inflated root to
   * be one.
   */
  @NonNull
  private final MyFrameLayout rootView;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final TextView btNext;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final MyTextView tvDesc1;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogAccessibilityPermissionBinding(@NonNull MyFrameLayout rootView,
      @NonNull TextView btCancel, @NonNull TextView btNext, @NonNull ImageView ivTip,
      @NonNull MyTextView tvDesc1, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btNext = btNext;
    this.ivTip = ivTip;
    this.tvDesc1 = tvDesc1;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public MyFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccessibilityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccessibilityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The parent only supplies layout
    // parameters, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.dialog_accessibility_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccessibilityPermissionBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      TextView btCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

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
      // tv_desc_1 maps to tvDesc1. The cast requires the layout to declare MyTextView or a
      // subclass there; a plain TextView would fail with ClassCastException.
      MyTextView tvDesc1 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogAccessibilityPermissionBinding((MyFrameLayout) rootView, btCancel, btNext,
          ivTip, tvDesc1, tvTip);
    }
    // Reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
