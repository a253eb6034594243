/*
 * Binds item_selected_file, whose ConstraintLayout root holds two image views (icIcon and
 * ivDelete) and three text views. Both inflate overloads create the root from the layout and defer
 * to bind. bind can also be called on its own for a view tree that was inflated elsewhere. Each
 * lookup searches below the root, and the binding is built only when all five ids resolve;
 * otherwise the first missing id is reported.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ItemSelectedFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSuffix;

  private ItemSelectedFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icIcon,
      @NonNull ImageView ivDelete, @NonNull TextView tvName, @NonNull TextView tvSize,
      @NonNull TextView tvSuffix) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.ivDelete = ivDelete;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvSuffix = tvSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, for callers that will place the
    // root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedFileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selected_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedFileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for the error message: with ic_icon present and iv_delete absent,
      // binding stops at the second lookup and reports iv_delete.
      id = R.id.ic_icon;
      ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_suffix;
      TextView tvSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSuffix == null) {
        break missingId;
      }

      return new ItemSelectedFileBinding((ConstraintLayout) rootView, icIcon, ivDelete, tvName,
          tvSize, tvSuffix);
    }
    // getResourceName turns the numeric id into its package:type/entry form, e.g. a name ending in
    // id/iv_delete when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
