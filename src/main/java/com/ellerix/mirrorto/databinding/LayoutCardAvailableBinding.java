/*
 * Binds layout_card_available, a RelativeLayout root holding two image views, ivBody and ivHeader.
 * inflate creates the view tree from the layout and passes its root to bind. bind looks up ivBody
 * before ivHeader and builds the holder only when both are present. getRoot returns the root typed
 * as a RelativeLayout.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;

public final class LayoutCardAvailableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final ImageView ivHeader;

  private LayoutCardAvailableBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBody,
      @NonNull ImageView ivHeader) {
    this.rootView = rootView;
    this.ivBody = ivBody;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardAvailableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is a separate step, so a
    // null parent is accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_card_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardAvailableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first lookup that fails decides the message: with iv_body absent, the exception names
      // iv_body even if iv_header is missing too.
      id = R.id.iv_body;
      ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new LayoutCardAvailableBinding((RelativeLayout) rootView, ivBody, ivHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
