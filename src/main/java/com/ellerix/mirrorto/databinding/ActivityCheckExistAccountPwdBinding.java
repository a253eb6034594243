/*
 * Binds the ten required views of the layout used to check an existing account's password, with a
 * ScrollView as root. The inflate overloads build the view tree and hand it to bind. bind looks up
 * each child by id and fails fast on the first one it cannot find. On success, the private
 * constructor stores the found views in public final fields for the caller to read. No lookups
 * happen after construction.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.views.PwdEditText;

public final class ActivityCheckExistAccountPwdBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ScrollView, so callers can use scroll methods without
   * a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the app's own PwdEditText. The view under et_pwd must be that class or a subclass, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final PwdEditText etPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivProvider;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPwdTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every argument has been checked non-null.
   */
  private ActivityCheckExistAccountPwdBinding(@NonNull ScrollView rootView,
      @NonNull PwdEditText etPwd, @NonNull ImageView ivBack, @NonNull ImageView ivHeader,
      @NonNull ImageView ivProvider, @NonNull TextView tvDesc, @NonNull TextView tvEmail,
      @NonNull TextView tvName, @NonNull TextView tvOk, @NonNull TextView tvPwdTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivProvider = ivProvider;
    this.tvDesc = tvDesc;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvPwdTip = tvPwdTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach. The inflated root has no parent to build layout params
   * from.
   */
  @NonNull
  public static ActivityCheckExistAccountPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches. When attachToParent is true the root is added to parent in a
   * separate step, which needs a non-null parent. bind then runs on the fresh root either way.
   */
  @NonNull
  public static ActivityCheckExistAccountPwdBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_exist_account_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckExistAccountPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run from et_pwd to tv_title in this order. Only the first id that returns null
    // reaches the exception, so later missing views go unreported until that one exists.
    missingId: {
      id = R.id.et_pwd;
      PwdEditText etPwd = (PwdEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_provider;
      ImageView ivProvider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProvider == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ScrollView here, so a layout with a different root type fails with
      // ClassCastException.
      return new ActivityCheckExistAccountPwdBinding((ScrollView) rootView, etPwd, ivBack, ivHeader,
          ivProvider, tvDesc, tvEmail, tvName, tvOk, tvPwdTip, tvTitle);
    }
    // id still holds the last id tried, which is the one that was not found, and getResourceName
    // turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
