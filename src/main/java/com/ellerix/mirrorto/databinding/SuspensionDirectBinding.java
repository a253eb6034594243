/*
 * Binds the suspension_direct layout, exposing its FrameLayout root and twelve children: a
 * ConstraintLayout, four EditTexts, one AppCompatImageView, two ImageViews and four plain Views.
 * inflate builds the tree and passes it to bind, which looks up each child in a fixed order. The
 * first lookup that returns null ends the labeled block, and the shared id variable then names the
 * failure in a NullPointerException. A constructed binding holds all twelve children non-null, and
 * its fields are final, so it keeps the same views for its lifetime.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class SuspensionDirectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clDirect;

  @NonNull
  public final EditText etDown;

  @NonNull
  public final EditText etLeft;

  @NonNull
  public final EditText etRight;

  @NonNull
  public final EditText etUp;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivDirect;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final View viewDown;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewUp;

  private SuspensionDirectBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clDirect,
      @NonNull EditText etDown, @NonNull EditText etLeft, @NonNull EditText etRight,
      @NonNull EditText etUp, @NonNull AppCompatImageView ivClose, @NonNull ImageView ivDirect,
      @NonNull ImageView ivScale, @NonNull View viewDown, @NonNull View viewLeft,
      @NonNull View viewRight, @NonNull View viewUp) {
    this.rootView = rootView;
    this.clDirect = clDirect;
    this.etDown = etDown;
    this.etLeft = etLeft;
    this.etRight = etRight;
    this.etUp = etUp;
    this.ivClose = ivClose;
    this.ivDirect = ivDirect;
    this.ivScale = ivScale;
    this.viewDown = viewDown;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewUp = viewUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspensionDirectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no layout params from a container and is not attached. The
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspensionDirectBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Adding to parent is a separate step, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.suspension_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspensionDirectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The children are resolved in this order: cl_direct, then the four et_ ids, then iv_close,
      // iv_direct, iv_scale, and finally the four view_ ids. For example, if et_left is missing,
      // cl_direct and et_down are found, id becomes R.id.et_left, the lookup returns null, and the
      // message names et_left. The later ids are never checked.
      id = R.id.cl_direct;
      ConstraintLayout clDirect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDirect == null) {
        break missingId;
      }

      id = R.id.et_down;
      EditText etDown = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etDown == null) {
        break missingId;
      }

      id = R.id.et_left;
      EditText etLeft = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLeft == null) {
        break missingId;
      }

      id = R.id.et_right;
      EditText etRight = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etRight == null) {
        break missingId;
      }

      id = R.id.et_up;
      EditText etUp = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etUp == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // Other bindings in this package look up the same iv_close id, but each search is limited to
      // its own rootView, so this finds the copy in this layout.
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_direct;
      // ivDirect and ivScale are cast to ImageView, while ivClose is cast to AppCompatImageView. A
      // widget of an incompatible type under any of these ids throws ClassCastException instead of
      // the missing-view error.
      ImageView ivDirect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDirect == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageView ivScale = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.view_down;
      // The four view_ children are taken as plain View with no cast, so any view type under these
      // ids passes.
      View viewDown = ViewBindings.findChildViewById(rootView, id);
      if (viewDown == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_up;
      View viewUp = ViewBindings.findChildViewById(rootView, id);
      if (viewUp == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. The root cast needs the layout's top element to
      // be a FrameLayout.
      return new SuspensionDirectBinding((FrameLayout) rootView, clDirect, etDown, etLeft, etRight,
          etUp, ivClose, ivDirect, ivScale, viewDown, viewLeft, viewRight, viewUp);
    }
    // id holds the first id whose lookup returned null, because each assignment happens just
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
