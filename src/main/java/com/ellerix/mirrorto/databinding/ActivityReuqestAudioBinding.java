/*
 * Binds the layout R.layout.activity_reuqest_audio, whose required children are a nested
 * ConstraintLayout cl_splash and four images: iv_bottom, iv_company, iv_logo and iv_top. Both
 * inflate overloads end in bind. bind checks the five ids in a fixed order and only then builds
 * the holder, so a layout with only some of these views found never produces an instance.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ActivityReuqestAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child layout inside the root, not the root itself; getRoot returns a separate
   * ConstraintLayout reference.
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

  private ActivityReuqestAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSplash, @NonNull ImageView ivBottom,
      @NonNull ImageView ivCompany, @NonNull ImageView ivLogo, @NonNull ImageView ivTop) {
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
  public static ActivityReuqestAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReuqestAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only to resolve layout parameters; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_reuqest_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReuqestAudioBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cl_splash, iv_bottom, iv_company, iv_logo, then iv_top. If both iv_company and
    // iv_logo were missing, the search stops at iv_company and only that id is reported.
    missingId: {
      id = R.id.cl_splash;
      ConstraintLayout clSplash = ViewBindings.findChildViewById(rootView, id);
      if (clSplash == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_company;
      ImageView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      return new ActivityReuqestAudioBinding((ConstraintLayout) rootView, clSplash, ivBottom,
          ivCompany, ivLogo, ivTop);
    }
    // getResourceName turns the stored integer id back into its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
