/*
 * Binds the mytopbar_layout layout, exposing its FrameLayout root, the ImageView at R.id.iv_back
 * and the TextView at R.id.top_center. Both inflate overloads build the tree and delegate to bind,
 * which resolves the two children in order. bind throws as soon as one is absent, so a returned
 * object has both fields non-null.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;

public final class MytopbarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView topCenter;

  private MytopbarLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView topCenter) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.topCenter = topCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytopbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytopbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true it is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.mytopbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytopbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If iv_back is absent, top_center is never searched and the
      // error names iv_back.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.top_center;
      TextView topCenter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topCenter == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a FrameLayout; any other root type fails
      // here with ClassCastException.
      return new MytopbarLayoutBinding((FrameLayout) rootView, ivBack, topCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
