/*
 * Binds the suspension_transparent layout, whose FrameLayout root must contain a ConstraintLayout
 * with ID cl_transparent. Inflating builds the tree and hands its root to bind, which resolves
 * that one child, checks it is present and stores it next to the root in final fields.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class SuspensionTransparentBinding implements ViewBinding {
  /**
   * Root of the tree, the same object bind was given; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clTransparent;

  private SuspensionTransparentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clTransparent) {
    this.rootView = rootView;
    this.clTransparent = clTransparent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspensionTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspensionTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView below attaches the root, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.suspension_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspensionTransparentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to R.id.cl_transparent, the only ID checked here, and the code below
    // puts its resource name in the exception message.
    missingId: {
      id = R.id.cl_transparent;
      ConstraintLayout clTransparent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTransparent == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, which throws ClassCastException if the root
      // is not a FrameLayout.
      return new SuspensionTransparentBinding((FrameLayout) rootView, clTransparent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
