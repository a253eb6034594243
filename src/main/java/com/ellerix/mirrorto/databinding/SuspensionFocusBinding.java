/*
 * Binds the suspension_focus layout, exposing its FrameLayout root and five children: a
 * ConstraintLayout, two AppCompatImageViews, a TextView and a plain View. inflate creates the tree
 * and delegates to bind. bind looks up each child in turn and breaks out of the labeled block at
 * the first null. A returned binding holds all five children, while a failed bind throws
 * NullPointerException with the name of the missing id.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class SuspensionFocusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clFocus;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFocus;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final View viewFocus;

  private SuspensionFocusBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clFocus, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivFocus, @NonNull TextView tvFocus, @NonNull View viewFocus) {
    this.rootView = rootView;
    this.clFocus = clFocus;
    this.ivClose = ivClose;
    this.ivFocus = ivFocus;
    this.tvFocus = tvFocus;
    this.viewFocus = viewFocus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspensionFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root that the caller must place in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspensionFocusBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately after inflation, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.suspension_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspensionFocusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is cl_focus, iv_close, iv_focus, tv_focus, view_focus. For example, if
      // only tv_focus is missing, the first three lookups succeed and the message names tv_focus.
      id = R.id.cl_focus;
      ConstraintLayout clFocus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFocus == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      AppCompatImageView ivFocus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView tvFocus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.view_focus;
      // This lookup has no cast, so any view type with R.id.view_focus is accepted.
      View viewFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewFocus == null) {
        break missingId;
      }

      return new SuspensionFocusBinding((FrameLayout) rootView, clFocus, ivClose, ivFocus, tvFocus,
          viewFocus);
    }
    // id still holds the id that produced null. getResourceName converts it to a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
