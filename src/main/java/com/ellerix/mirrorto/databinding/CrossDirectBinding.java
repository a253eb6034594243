/*
 * Binds the cross_direct layout, whose root is a FrameLayout holding one CrossView under the id
 * cross. inflate builds the tree and passes its root to bind, which looks up that single child and
 * throws if it is absent, so cross is never null in a returned binding.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.views.CrossView;

public final class CrossDirectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CrossView cross;

  private CrossDirectBinding(@NonNull FrameLayout rootView, @NonNull CrossView cross) {
    this.rootView = rootView;
    this.cross = cross;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrossDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrossDirectBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment, when asked for, happens in the next step. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.cross_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrossDirectBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cross;
      CrossView cross = (CrossView) ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout; another type raises
      // ClassCastException here.
      return new CrossDirectBinding((FrameLayout) rootView, cross);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
