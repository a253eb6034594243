/*
 * Wraps the activity_login layout in an object holding typed references to its root RelativeLayout
 * and 27 named views. Callers either inflate the layout through one of the two inflate overloads
 * or pass an already inflated tree to bind. Both paths end in bind, which looks up every id and
 * stops at the first one it cannot find. Only when every id is found does bind call the private
 * constructor. All references are final and set once, so a binding stays tied to the single view
 * tree it was built from.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.views.MailBoxEditText;
import com.ellerix.mirrorto.views.MaxHeightRecyclerView;
import com.ellerix.mirrorto.views.PwdEditText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * RelativeLayout, so a layout with another root type fails with ClassCastException there, after
   * all lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is set only by the private constructor, which only bind calls after
   * each lookup returned non-null, so no field is null on a built binding. The declared types must
   * match the layout's elements, or the casts in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final MailBoxEditText etEmail;

  @NonNull
  public final EditText etNameFirst;

  @NonNull
  public final PwdEditText etPwd;

  @NonNull
  public final Group groupSignIn;

  @NonNull
  public final Group groupSignUp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackTop;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ConstraintLayout layTitle;

  @NonNull
  public final ConstraintLayout lyGoogleSign;

  @NonNull
  public final MaxHeightRecyclerView rvForecast;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final TextView tvFirstnameTip;

  @NonNull
  public final TextView tvGoogleSign;

  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final TextView tvPolicyTip;

  @NonNull
  public final TextView tvPwdTip;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvToSignIn;

  @NonNull
  public final TextView tvToSignUp;

  @NonNull
  public final TextView tvUncheckedTip;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private so that instances come only from bind. It stores each argument in the order bind
   * passes them, so adding a view means adding a parameter, a field, an assignment and a lookup
   * together.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
      @NonNull CheckBox cbCheck, @NonNull MailBoxEditText etEmail, @NonNull EditText etNameFirst,
      @NonNull PwdEditText etPwd, @NonNull Group groupSignIn, @NonNull Group groupSignUp,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackTop, @NonNull ImageView ivBg,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivGoogle,
      @NonNull ConstraintLayout layTitle, @NonNull ConstraintLayout lyGoogleSign,
      @NonNull MaxHeightRecyclerView rvForecast, @NonNull NestedScrollView scroll,
      @NonNull TextView tvEmailTip, @NonNull TextView tvFirstnameTip,
      @NonNull TextView tvGoogleSign, @NonNull TextView tvPageName, @NonNull TextView tvPolicyTip,
      @NonNull TextView tvPwdTip, @NonNull TextView tvSkip, @NonNull TextView tvToSignIn,
      @NonNull TextView tvToSignUp, @NonNull TextView tvUncheckedTip, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbCheck = cbCheck;
    this.etEmail = etEmail;
    this.etNameFirst = etNameFirst;
    this.etPwd = etPwd;
    this.groupSignIn = groupSignIn;
    this.groupSignUp = groupSignUp;
    this.ivBack = ivBack;
    this.ivBackTop = ivBackTop;
    this.ivBg = ivBg;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.layTitle = layTitle;
    this.lyGoogleSign = lyGoogleSign;
    this.rvForecast = rvForecast;
    this.scroll = scroll;
    this.tvEmailTip = tvEmailTip;
    this.tvFirstnameTip = tvFirstnameTip;
    this.tvGoogleSign = tvGoogleSign;
    this.tvPageName = tvPageName;
    this.tvPolicyTip = tvPolicyTip;
    this.tvPwdTip = tvPwdTip;
    this.tvSkip = tvSkip;
    this.tvToSignIn = tvToSignIn;
    this.tvToSignUp = tvToSignUp;
    this.tvUncheckedTip = tvUncheckedTip;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Returns the same root instance on every call; the return type narrows ViewBinding's View to
   * RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the same as the
   * three-argument form with null and false.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root instead of parent, which is
    // what bind needs, while parent is still used to build the root's layout params. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the ids below, whether it came from inflate or elsewhere.
   * The result is all-or-nothing: a binding with every field set, or an exception.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block gives all failures one exit. A null result breaks out past the return, and
    // because id was set just before that lookup, it still holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Example: if btn_login is present but cb_check is not, the check below breaks with id equal
      // to R.id.cb_check, and none of the later ids are looked up.
      id = R.id.cb_check;
      CheckBox cbCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.et_email;
      MailBoxEditText etEmail = (MailBoxEditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name_first;
      EditText etNameFirst = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNameFirst == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PwdEditText etPwd = (PwdEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.group_sign_in;
      Group groupSignIn = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSignIn == null) {
        break missingId;
      }

      id = R.id.group_sign_up;
      Group groupSignUp = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSignUp == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_top;
      ImageView ivBackTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.layTitle;
      ConstraintLayout layTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.ly_google_sign;
      ConstraintLayout lyGoogleSign = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyGoogleSign == null) {
        break missingId;
      }

      id = R.id.rv_forecast;
      MaxHeightRecyclerView rvForecast = (MaxHeightRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvForecast == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tv_email_tip;
      TextView tvEmailTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tv_firstname_tip;
      TextView tvFirstnameTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstnameTip == null) {
        break missingId;
      }

      id = R.id.tv_google_sign;
      TextView tvGoogleSign = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleSign == null) {
        break missingId;
      }

      id = R.id.tv_page_name;
      TextView tvPageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      id = R.id.tv_policy_tip;
      TextView tvPolicyTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyTip == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_to_sign_in;
      TextView tvToSignIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToSignIn == null) {
        break missingId;
      }

      id = R.id.tv_to_sign_up;
      TextView tvToSignUp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToSignUp == null) {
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

      // Reached only when all 27 lookups returned non-null; the cast of rootView is done here,
      // last.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, cbCheck, etEmail,
          etNameFirst, etPwd, groupSignIn, groupSignUp, ivBack, ivBackTop, ivBg, ivFacebook,
          ivGoogle, layTitle, lyGoogleSign, rvForecast, scroll, tvEmailTip, tvFirstnameTip,
          tvGoogleSign, tvPageName, tvPolicyTip, tvPwdTip, tvSkip, tvToSignIn, tvToSignUp,
          tvUncheckedTip, tvWelcome);
    }
    // getResourceName gives the full package:type/entry name, for example
    // "com.ellerix.mirrorto:id/tv_skip" if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type for an absent view is NullPointerException, and its message is the fixed
    // prefix joined to the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
