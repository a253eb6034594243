/*
 * Binds layout_compose, whose root is a single ComposeView with no children bound by id. inflate
 * creates that view from the layout and bind only checks it and casts it, so getRoot is the only
 * way to reach it.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.ellerix.mirrorto.R;

public final class LayoutComposeBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private LayoutComposeBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComposeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComposeBinding bind(@NonNull View rootView) {
    // An explicit check makes a null root fail with a message naming rootView; there are no child
    // lookups, because the layout holds only its root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a ComposeView throws ClassCastException here.
    return new LayoutComposeBinding((ComposeView) rootView);
  }
}
