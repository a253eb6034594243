/*
 * Gives typed, ready-made references to the twenty-one views of the user guide layout, so callers
 * look each one up only once. Both inflate overloads end in bind, which searches the root for
 * every required id in a fixed order. If any id is absent, bind throws a NullPointerException
 * naming that id; otherwise it passes the root and all views to the private constructor. The
 * result never changes after construction, and getRoot returns the same ConstraintLayout that bind
 * searched.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;
import com.youth.banner.Banner;

/**
 * Implementing ViewBinding lets generic code reach the root of any binding through getRoot alone,
 * without knowing its concrete fields.
 */
public final class ActivityUserGuideBinding implements ViewBinding {
  /**
   * Holds the very view passed to bind, already cast, so every public field below was found
   * somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind casts each found view to the declared field type, so a layout that places another view
   * class under this id fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivUsb;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ConstraintLayout lySelect;

  @NonNull
  public final ConstraintLayout lyTitle;

  @NonNull
  public final LinearLayout lyUsb;

  @NonNull
  public final LinearLayout lyWifi;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendEmailTip;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepNum;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTipInstall;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsb;

  @NonNull
  public final TextView tvWifi;

  private ActivityUserGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView ivClose, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull ImageView ivTop, @NonNull ImageView ivUsb, @NonNull ImageView ivWifi,
      @NonNull ConstraintLayout lySelect, @NonNull ConstraintLayout lyTitle,
      @NonNull LinearLayout lyUsb, @NonNull LinearLayout lyWifi, @NonNull TextView tvDesc,
      @NonNull TextView tvSend, @NonNull TextView tvSendEmailTip, @NonNull TextView tvStep,
      @NonNull TextView tvStepNum, @NonNull TextView tvTip1, @NonNull TextView tvTipInstall,
      @NonNull TextView tvTitle, @NonNull TextView tvUsb, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivTop = ivTop;
    this.ivUsb = ivUsb;
    this.ivWifi = ivWifi;
    this.lySelect = lySelect;
    this.lyTitle = lyTitle;
    this.lyUsb = lyUsb;
    this.lyWifi = lyWifi;
    this.tvDesc = tvDesc;
    this.tvSend = tvSend;
    this.tvSendEmailTip = tvSendEmailTip;
    this.tvStep = tvStep;
    this.tvStepNum = tvStepNum;
    this.tvTip1 = tvTip1;
    this.tvTipInstall = tvTipInstall;
    this.tvTitle = tvTitle;
    this.tvUsb = tvUsb;
    this.tvWifi = tvWifi;
  }

  /**
   * Returns ConstraintLayout instead of plain View, so callers need no cast; bind performed that
   * cast once when building the object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's own layout_ attributes on the root are ignored and the
   * view is attached nowhere until the caller adds it.
   */
  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here;
    // attaching is done separately by addView, keeping bind's input the inflated root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, not only one produced by inflate; rootView must be
   * a ConstraintLayout, or the cast before the constructor throws ClassCastException after every
   * lookup has succeeded.
   */
  @NonNull
  public static ActivityUserGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup leaves this labeled block with id still holding the id just tried, which
    // is how the code after the block knows what to report; falling through to the return means
    // all twenty-one lookups found a view.
    missingId: {
      // Lookups run in this fixed order, so if both iv_close and tv_wifi were absent, only
      // iv_close would appear in the error.
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_usb;
      ImageView ivUsb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUsb == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ly_select;
      ConstraintLayout lySelect = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySelect == null) {
        break missingId;
      }

      id = R.id.ly_title;
      ConstraintLayout lyTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_usb;
      LinearLayout lyUsb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyUsb == null) {
        break missingId;
      }

      id = R.id.ly_wifi;
      LinearLayout lyWifi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyWifi == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_send_email_tip;
      TextView tvSendEmailTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmailTip == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_step_num;
      TextView tvStepNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepNum == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_install;
      TextView tvTipInstall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipInstall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only when every local is non-null; ids such as iv_top and tv_title also occur in
      // other layouts, but the search covers only this root, so those views cannot be confused
      // here.
      return new ActivityUserGuideBinding((ConstraintLayout) rootView, banner, ivClose, ivNext,
          ivPrevious, ivTop, ivUsb, ivWifi, lySelect, lyTitle, lyUsb, lyWifi, tvDesc, tvSend,
          tvSendEmailTip, tvStep, tvStepNum, tvTip1, tvTipInstall, tvTitle, tvUsb, tvWifi);
    }
    // getResourceName gives the package:type/entry form, so a missing banner, for example,
    // produces a name ending in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller can ever hold a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
