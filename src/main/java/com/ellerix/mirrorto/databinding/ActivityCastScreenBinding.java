/*
 * Gives typed, named access to the cast-screen layout's views so callers skip repeated id lookups.
 * An instance comes from one of the inflate methods or from bind on an already inflated view. Both
 * inflate paths end in bind, which resolves all seven required children first and only then calls
 * the private constructor. The object keeps no other state, and every reference is final once
 * built.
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

import com.ellerix.mirrorto.R;

public final class ActivityCastScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type from
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBenefits;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final View slide;

  @NonNull
  public final TextView tvUsb;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so an instance exists only after bind has found each of the seven children.
   */
  private ActivityCastScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBenefits, @NonNull ImageView ivHelp, @NonNull View slide,
      @NonNull TextView tvUsb, @NonNull TextView tvWifi, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBenefits = ivBenefits;
    this.ivHelp = ivHelp;
    this.slide = slide;
    this.tvUsb = tvUsb;
    this.tvWifi = tvWifi;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params by a
   * parent.
   */
  @NonNull
  public static ActivityCastScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false, so parent only supplies layout params. When
   * attachToParent is true, the root is added afterwards, and parent must then be non-null or
   * addView throws.
   */
  @NonNull
  public static ActivityCastScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cast_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCastScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ids are tried in a fixed order and only the first absent one is reported. If both iv_help
    // and view_pager are missing, the message names iv_help.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_benefits;
      ImageView ivBenefits = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBenefits == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.slide;
      View slide = ViewBindings.findChildViewById(rootView, id);
      if (slide == null) {
        break missingId;
      }

      id = R.id.tv_usb;
      TextView tvUsb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsb == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityCastScreenBinding((ConstraintLayout) rootView, ivBack, ivBenefits, ivHelp,
          slide, tvUsb, tvWifi, viewPager);
    }
    // Converts the int id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
