/*
 * Gives typed access to the root and six child views of the fragment_file_trans layout, among them
 * a DslTabLayout and a ViewPager2 held in fragmentContainer. The inflate overloads both funnel
 * into bind. bind returns a binding only when all six views are found, and otherwise throws with
 * the missing view's resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.ellerix.mirrorto.R;

public final class FragmentFileTransBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout dslTabLayout;

  /**
   * Typed as ViewPager2 even though its id is fragment_container; bind casts to ViewPager2, so the
   * layout element must be one.
   */
  @NonNull
  public final ViewPager2 fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSend;

  private FragmentFileTransBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final DslTabLayout dslTabLayout, @NonNull final ViewPager2 fragmentContainer,
      @NonNull final ImageView ivBack, @NonNull final ImageView ivTop,
      @NonNull final TextView tvReceive, @NonNull final TextView tvSend) {
    this.rootView = rootView;
    this.dslTabLayout = dslTabLayout;
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.ivTop = ivTop;
    this.tvReceive = tvReceive;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileTransBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileTransBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root, not parent; attachment, when
    // requested, follows through addView.
    final View root = inflater.inflate(R.layout.fragment_file_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileTransBinding bind(@NonNull final View rootView) {
    int id;
    // Six lookups run in the order dsl_tab_layout, fragment_container, iv_back, iv_top,
    // tv_receive, tv_send. The first one that returns null breaks out with id still holding it;
    // for example, a layout lacking both iv_back and tv_send reports iv_back.
    missingId: {
      id = R.id.dsl_tab_layout;
      // A view with this id but of another type throws ClassCastException here instead of
      // producing the missing-view error.
      final DslTabLayout dslTabLayout = (DslTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (dslTabLayout == null) {
        break missingId;
      }
      id = R.id.fragment_container;
      final ViewPager2 fragmentContainer = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.iv_back;
      final ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_top;
      final ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }
      id = R.id.tv_receive;
      final TextView tvReceive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }
      id = R.id.tv_send;
      final TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }
      // Only reached with all six views non-null; a root that is not a ConstraintLayout fails at
      // this cast.
      return new FragmentFileTransBinding((ConstraintLayout) rootView, dslTabLayout,
          fragmentContainer, ivBack, ivTop, tvReceive, tvSend);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
