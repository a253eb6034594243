/*
 * Binds the dialog_connect_loading layout: a ConstraintLayout root whose only bound child is the
 * ImageView with id iv_loading. inflate builds the tree and bind checks that one child, throwing
 * with its resource name if it is absent.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class DialogConnectLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  private DialogConnectLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if any, only supplies layout params during inflation; attaching happens through
   * addView, so bind receives the layout's root rather than parent.
   */
  @NonNull
  public static DialogConnectLoadingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_connect_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectLoadingBinding bind(@NonNull View rootView) {
    // There is a single required child, so the failure path sits inline instead of in a labeled
    // block.
    int id = R.id.iv_loading;
    ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (ivLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here.
    return new DialogConnectLoadingBinding((ConstraintLayout) rootView, ivLoading);
  }
}
