/*
 * Binds the suspension_refreshscreen layout, whose FrameLayout root must contain a
 * ConstraintLayout with ID cl_sc. The inflate overloads build the tree and pass its root to bind,
 * which looks up that single child and either builds the binding or throws, naming the missing ID.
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

public final class SuspensionRefreshscreenBinding implements ViewBinding {
  /**
   * The same FrameLayout that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSc;

  private SuspensionRefreshscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSc) {
    this.rootView = rootView;
    this.clSc = clSc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspensionRefreshscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspensionRefreshscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.suspension_refreshscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspensionRefreshscreenBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean cl_sc is absent, so id always names that view in the
    // message.
    missingId: {
      id = R.id.cl_sc;
      ConstraintLayout clSc = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSc == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new SuspensionRefreshscreenBinding((FrameLayout) rootView, clSc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
