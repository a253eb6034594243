/*
 * Binds layout R.layout.activity_splash: inflate inflates it and bind checks five required child
 * ids in order before the constructor stores them. The root, cast to ConstraintLayout, is kept
 * apart from the child views and returned by getRoot. An absent id ends bind with a
 * NullPointerException naming that id.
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

public final class ActivitySplashBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id through findChildViewById, whereas rootView is whatever view was passed to bind.
   */
  @NonNull
  public final ConstraintLayout clSplash;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTop;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSplash, @NonNull ImageView ivBottom, @NonNull ImageView ivCompany,
      @NonNull ImageView ivLogo, @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.clSplash = clSplash;
    this.ivBottom = ivBottom;
    this.ivCompany = ivCompany;
    this.ivLogo = ivLogo;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_splash;
      // A view with id cl_splash that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout clSplash = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSplash == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_company;
      ImageView ivCompany = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, clSplash, ivBottom, ivCompany,
          ivLogo, ivTop);
    }
    // Reached only through a break, so id is the first of the five lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
