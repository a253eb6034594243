/*
 * Binds the suspension_add layout, exposing its FrameLayout root and five children: a
 * ConstraintLayout, an EditText, two AppCompatImageViews and a plain View. The inflate overloads
 * create the tree and pass it to bind. bind resolves the children one by one and stops at the
 * first absent id. A binding is therefore built only when all five are present, and its fields
 * never change after construction.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class SuspensionAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final EditText etAdd;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View viewAdd;

  private SuspensionAddBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clAdd,
      @NonNull EditText etAdd, @NonNull AppCompatImageView ivAdd,
      @NonNull AppCompatImageView ivClose, @NonNull View viewAdd) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.etAdd = etAdd;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.viewAdd = viewAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuspensionAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false. The root comes back detached, so the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuspensionAddBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suspension_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuspensionAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order cl_add, et_add, iv_add, iv_close, view_add decides which id is reported. For
      // example, if iv_add and iv_close are both absent, the message names iv_add, because that
      // lookup fails first and ends the block.
      id = R.id.cl_add;
      ConstraintLayout clAdd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.et_add;
      EditText etAdd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAdd == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // The iv_close id is also looked up by other bindings in this package, but this search only
      // covers this rootView's tree, so it finds this layout's copy.
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.view_add;
      // No cast is applied here, so a view of any type carrying R.id.view_add is accepted.
      View viewAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewAdd == null) {
        break missingId;
      }

      return new SuspensionAddBinding((FrameLayout) rootView, clAdd, etAdd, ivAdd, ivClose,
          viewAdd);
    }
    // Reached only through a break. id still holds the last id tried, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
