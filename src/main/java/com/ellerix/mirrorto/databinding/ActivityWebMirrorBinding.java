/*
 * Binds the web mirror layout's root ConstraintLayout to the fifteen views it requires, including
 * two MaterialCardView containers, so callers reach them without repeated lookups. Both inflate
 * overloads lead to bind, which searches the root for each id in a fixed order. The first id that
 * is absent ends the search with a NullPointerException naming it; if all are found, the root and
 * views go to the private constructor. Each field is final and set only there, and getRoot returns
 * the root that bind searched.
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

import com.google.android.material.card.MaterialCardView;
import com.ellerix.mirrorto.R;

/**
 * As a ViewBinding, the object exposes its root through getRoot, so code that handles bindings
 * generically can attach it.
 */
public final class ActivityWebMirrorBinding implements ViewBinding {
  /**
   * Holds the exact view bind received, already cast, so each public view below was found beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivWifiState;

  /**
   * Declared as MaterialCardView, so the view under ly_info must be that class or a subclass, or
   * bind's cast throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView lyInfo;

  @NonNull
  public final ConstraintLayout lyTitle;

  /**
   * Also a MaterialCardView, so the same cast rule applies to the view under ly_wifi_state.
   */
  @NonNull
  public final MaterialCardView lyWifiState;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNewWifiName;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTipOpenBrowser;

  @NonNull
  public final TextView tvTipWeb;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and it passes no argument until that argument has
   * been checked for null.
   */
  private ActivityWebMirrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivClose, @NonNull ImageView ivTop,
      @NonNull ImageView ivWifiState, @NonNull MaterialCardView lyInfo,
      @NonNull ConstraintLayout lyTitle, @NonNull MaterialCardView lyWifiState,
      @NonNull TextView tvInfo, @NonNull TextView tvNewWifiName, @NonNull TextView tvStart,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTipOpenBrowser,
      @NonNull TextView tvTipWeb, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.ivWifiState = ivWifiState;
    this.lyInfo = lyInfo;
    this.lyTitle = lyTitle;
    this.lyWifiState = lyWifiState;
    this.tvInfo = tvInfo;
    this.tvNewWifiName = tvNewWifiName;
    this.tvStart = tvStart;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTipOpenBrowser = tvTipOpenBrowser;
    this.tvTipWeb = tvTipWeb;
    this.tvTitle = tvTitle;
  }

  /**
   * The ConstraintLayout return type spares callers a cast, because bind already performed it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are ignored and the view stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityWebMirrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lets the inflater build proper layout params, but attaching is left to addView;
   * passing true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ActivityWebMirrorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_mirror, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all fifteen ids; a wrong root type fails at the
   * final cast with ClassCastException, not with a missing-view message.
   */
  @NonNull
  public static ActivityWebMirrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup exits this labeled block with id holding the id just tried; reaching the
    // return means every lookup found a view.
    missingId: {
      // The lookup order fixes which view is reported: if iv_background and tv_title were both
      // absent, only iv_background would be named.
      id = R.id.iv_background;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_wifi_state;
      ImageView ivWifiState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWifiState == null) {
        break missingId;
      }

      id = R.id.ly_info;
      MaterialCardView lyInfo = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.ly_title;
      ConstraintLayout lyTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_wifi_state;
      MaterialCardView lyWifiState = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (lyWifiState == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_new_wifi_name;
      TextView tvNewWifiName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewWifiName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Looks up tv_tip1, a different id from the tv_tip_1 that the user guide binding uses,
      // although both fields are named tvTip1.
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

      id = R.id.tv_tip_open_browser;
      TextView tvTipOpenBrowser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipOpenBrowser == null) {
        break missingId;
      }

      id = R.id.tv_tip_web;
      TextView tvTipWeb = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipWeb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Ids such as iv_top, ly_title and tv_title also appear in other layouts; because the search
      // covers only this root, each field here holds this layout's own view.
      return new ActivityWebMirrorBinding((ConstraintLayout) rootView, ivBackground, ivClose, ivTop,
          ivWifiState, lyInfo, lyTitle, lyWifiState, tvInfo, tvNewWifiName, tvStart, tvTip1, tvTip2,
          tvTipOpenBrowser, tvTipWeb, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_start yields a name
    // ending in id/tv_start.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller can receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
