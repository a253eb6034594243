/*
 * Binds the feature screen layout, whose ConstraintLayout root holds sixteen required views: eight
 * ExpandableLayout sections, a RecyclerView, several images and text labels, and a nested
 * ConstraintLayout. Creation runs through inflate, which hands the new root to bind, or through
 * bind directly on an existing view. bind finds each child by id in declaration order and stops at
 * the first one missing, raising an error that names it. After all are found, the private
 * constructor copies them into public final fields. The binding itself does nothing with the views
 * beyond holding them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ellerix.mirrorto.R;
import com.skydoves.expandablelayout.ExpandableLayout;

public final class ActivityFeatureBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eight sections are separate fields, each looked up by its own id, so every one must exist
   * in the layout for bind to succeed.
   */
  @NonNull
  public final ExpandableLayout expandable1;

  @NonNull
  public final ExpandableLayout expandable2;

  @NonNull
  public final ExpandableLayout expandable3;

  @NonNull
  public final ExpandableLayout expandable4;

  @NonNull
  public final ExpandableLayout expandable5;

  @NonNull
  public final ExpandableLayout expandable6;

  @NonNull
  public final ExpandableLayout expandable7;

  @NonNull
  public final ExpandableLayout expandable8;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as ConstraintLayout, and bind casts the view found under iv_bg to that class, so the
   * layout must use a ConstraintLayout or a subclass there.
   */
  @NonNull
  public final ConstraintLayout ivBg;

  @NonNull
  public final ImageView ivTop;

  /**
   * Held as found; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvFeature;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Private, so every field is non-null whenever an instance exists, because bind returns before
   * calling this if any lookup fails.
   */
  private ActivityFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableLayout expandable1, @NonNull ExpandableLayout expandable2,
      @NonNull ExpandableLayout expandable3, @NonNull ExpandableLayout expandable4,
      @NonNull ExpandableLayout expandable5, @NonNull ExpandableLayout expandable6,
      @NonNull ExpandableLayout expandable7, @NonNull ExpandableLayout expandable8,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout ivBg, @NonNull ImageView ivTop,
      @NonNull RecyclerView rvFeature, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTitle, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.expandable1 = expandable1;
    this.expandable2 = expandable2;
    this.expandable3 = expandable3;
    this.expandable4 = expandable4;
    this.expandable5 = expandable5;
    this.expandable6 = expandable6;
    this.expandable7 = expandable7;
    this.expandable8 = expandable8;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivTop = ivTop;
    this.rvFeature = rvFeature;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created standalone and not attached.
   */
  @NonNull
  public static ActivityFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. When attachToParent is true, the root is added afterwards, and
   * parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityFeatureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Sixteen ids are tried in the order below. If expandable3 and tv_upgrade are both missing,
    // the exception names expandable3 and tv_upgrade is never reached.
    missingId: {
      id = R.id.expandable1;
      ExpandableLayout expandable1 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable1 == null) {
        break missingId;
      }

      id = R.id.expandable2;
      ExpandableLayout expandable2 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable2 == null) {
        break missingId;
      }

      id = R.id.expandable3;
      ExpandableLayout expandable3 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable3 == null) {
        break missingId;
      }

      id = R.id.expandable4;
      ExpandableLayout expandable4 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable4 == null) {
        break missingId;
      }

      id = R.id.expandable5;
      ExpandableLayout expandable5 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable5 == null) {
        break missingId;
      }

      id = R.id.expandable6;
      ExpandableLayout expandable6 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable6 == null) {
        break missingId;
      }

      id = R.id.expandable7;
      ExpandableLayout expandable7 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable7 == null) {
        break missingId;
      }

      id = R.id.expandable8;
      ExpandableLayout expandable8 = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable8 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This lookup casts to ConstraintLayout, not ImageView; a view of another type under iv_bg
      // fails with ClassCastException.
      id = R.id.iv_bg;
      ConstraintLayout ivBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rv_feature;
      RecyclerView rvFeature = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFeature == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A layout with a different root type throws
      // ClassCastException even when all sixteen children were found.
      return new ActivityFeatureBinding((ConstraintLayout) rootView, expandable1, expandable2,
          expandable3, expandable4, expandable5, expandable6, expandable7, expandable8, ivBack,
          ivBg, ivTop, rvFeature, tvTip1, tvTip2, tvTitle, tvUpgrade);
    }
    // Reached only through a break, so id is the id whose lookup returned null, and
    // getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
