/*
 * Binds layout_feature_second, a ConstraintLayout root with a detail image view and a description
 * text view. inflate creates the tree from the layout and passes its root to bind. bind looks up
 * ivDetail before tvDesc and builds the holder only when both exist. The holder then exposes them,
 * along with the root, through final fields.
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

public final class LayoutFeatureSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final TextView tvDesc;

  private LayoutFeatureSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDetail, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeatureSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the layout params declared on the XML root are not resolved
    // against a container, and the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeatureSecondBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; because attaching is done here by hand, bind
    // always receives the inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feature_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeatureSecondBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // If iv_detail is absent, binding stops before tv_desc is searched, so only iv_detail
      // appears in the error.
      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new LayoutFeatureSecondBinding((ConstraintLayout) rootView, ivDetail, tvDesc);
    }
    // getResourceName gives the id's package:type/entry name, e.g. one ending in id/tv_desc when
    // only the description view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
