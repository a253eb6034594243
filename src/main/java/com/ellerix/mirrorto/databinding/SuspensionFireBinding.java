/*
 * Binds the suspension_fire layout, exposing its FrameLayout root, a ConstraintLayout and two
 * AppCompatImageViews. The inflate overloads produce the tree and forward it to bind. bind checks
 * the three ids in sequence and only builds the object when all are present; otherwise it throws
 * NullPointerException naming the first absent one.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class SuspensionFireBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFire;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFire;

  private SuspensionFireBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clFire,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFire) {
    this.rootView = rootView;
    this.clFire = clFire;
    this.ivClose = ivClose;
    this.ivFire = ivFire;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspensionFireBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspensionFireBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only provides layout params, and addView below
    // does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.suspension_fire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspensionFireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order cl_fire, iv_close, iv_fire fixes which id the error reports. For example, if
      // iv_close and iv_fire are both absent, the message names iv_close and iv_fire is never
      // searched.
      id = R.id.cl_fire;
      ConstraintLayout clFire = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFire == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      // Both image views are cast to AppCompatImageView, so a plain ImageView placed under these
      // ids would fail with ClassCastException.
      AppCompatImageView ivFire = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new SuspensionFireBinding((FrameLayout) rootView, clFire, ivClose, ivFire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
