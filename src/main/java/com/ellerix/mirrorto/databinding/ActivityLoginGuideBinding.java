/*
 * Binds the activity_login_guide layout, whose root is a NestedScrollView, to 14 typed view
 * references. The two inflate overloads build the view tree and pass its root to bind. bind
 * resolves each id in a fixed order. It then either builds the binding through the private
 * constructor or throws for the first id it cannot find.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ellerix.mirrorto.R;

public final class ActivityLoginGuideBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the view it is given to that type; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final CheckBox cbCheck;

  /**
   * A plain EditText here, so this layout's et_email element only has to be an EditText, unlike
   * ActivityLoginBinding, which casts its et_email to MailBoxEditText.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout lyGoogleSign;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoogleSign;

  @NonNull
  public final TextView tvPolicyTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUncheckedTip;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so only bind creates instances; it stores each argument in the order bind supplies
   * them.
   */
  private ActivityLoginGuideBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnContinue, @NonNull CheckBox cbCheck, @NonNull EditText etEmail,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivGoogle, @NonNull ImageView ivGuide,
      @NonNull ImageView ivTop, @NonNull ConstraintLayout lyGoogleSign, @NonNull TextView tvDesc,
      @NonNull TextView tvGoogleSign, @NonNull TextView tvPolicyTip, @NonNull TextView tvTip,
      @NonNull TextView tvUncheckedTip, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbCheck = cbCheck;
    this.etEmail = etEmail;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivGuide = ivGuide;
    this.ivTop = ivTop;
    this.lyGoogleSign = lyGoogleSign;
    this.tvDesc = tvDesc;
    this.tvGoogleSign = tvGoogleSign;
    this.tvPolicyTip = tvPolicyTip;
    this.tvTip = tvTip;
    this.tvUncheckedTip = tvUncheckedTip;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent. A true
    // attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_login_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginGuideBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Example: for a tree that lacks only tv_tip, the first eleven lookups succeed, id becomes
    // R.id.tv_tip, and the break skips the constructor. The exception below then names tv_tip.
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView ivGoogle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ly_google_sign;
      ConstraintLayout lyGoogleSign = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyGoogleSign == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_google_sign;
      TextView tvGoogleSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleSign == null) {
        break missingId;
      }

      id = R.id.tv_policy_tip;
      TextView tvPolicyTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_unchecked_tip;
      TextView tvUncheckedTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUncheckedTip == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when all 14 views were found; a root that is not a NestedScrollView throws
      // ClassCastException here instead.
      return new ActivityLoginGuideBinding((NestedScrollView) rootView, btnContinue, cbCheck,
          etEmail, ivFacebook, ivGoogle, ivGuide, ivTop, lyGoogleSign, tvDesc, tvGoogleSign,
          tvPolicyTip, tvTip, tvUncheckedTip, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the block is left by a break, with id still holding the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
