/*
 * Binds the view_added_service layout, whose root is a ConstraintLayout holding one ImageView and
 * two TextViews. The inflate overloads build the tree and pass its root to bind. bind resolves the
 * three children by ID, reuses the root itself as the lay field, and throws with the name of the
 * first absent ID.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;

public final class ViewAddedServiceBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received; getRoot returns it and lay refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddMore;

  /**
   * Not looked up by ID; bind assigns the root itself here, so it can never be reported missing
   * and is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout lay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  private ViewAddedServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddMore,
      @NonNull ConstraintLayout lay, @NonNull TextView tvName, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivAddMore = ivAddMore;
    this.lay = lay;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddedServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddedServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_added_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddedServiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_addMore, tv_name, tv_value, and a null result leaves id on the failing
    // one. For example, a missing tv_name makes the message name tv_name, and tv_value is never
    // checked.
    missingId: {
      id = R.id.iv_addMore;
      ImageView ivAddMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddMore == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before tv_name is looked up.
      ConstraintLayout lay = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ViewAddedServiceBinding((ConstraintLayout) rootView, ivAddMore, lay, tvName,
          tvValue);
    }
    // Gives the message the resource name of the failing ID instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
