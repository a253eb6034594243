/*
 * Binds the photo list layout, whose only required child is the RecyclerView rv_photo, to a small
 * holder object. inflate builds R.layout.activity_photo_list with attaching disabled, optionally
 * adds the result to the given parent, and then delegates to bind. bind resolves the RecyclerView
 * and casts the root to ConstraintLayout.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;

public final class ActivityPhotoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPhoto;

  private ActivityPhotoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPhoto) {
    this.rootView = rootView;
    this.rvPhoto = rvPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Binding any other view type throws
      // ClassCastException here instead of returning.
      return new ActivityPhotoListBinding((ConstraintLayout) rootView, rvPhoto);
    }
    // Reached only when rv_photo is absent; the resource name in the message identifies which
    // layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
