/*
 * Binds activity_bind_email, a layout rooted in a ScrollView, to nine child views: one
 * MailBoxEditText from this app's views package, with the rest standard TextView and ImageView
 * widgets. inflate creates the tree and calls bind, which resolves each id in turn and returns
 * only when all nine are present. The first missing id ends the search with a NullPointerException
 * carrying its resource name.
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
import androidx.annotation.Nullable;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.views.MailBoxEditText;

public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Cast to MailBoxEditText in bind, so the view with id et_email must be that type or a subclass,
   * otherwise ClassCastException is thrown.
   */
  @NonNull
  public final MailBoxEditText etEmail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivProvider;

  @NonNull
  public final TextView tvDesc;

  /**
   * tv_email_tip is a required child like the others; removing it from the layout makes every bind
   * call fail.
   */
  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private ActivityBindEmailBinding(@NonNull ScrollView rootView, @NonNull MailBoxEditText etEmail,
      @NonNull ImageView ivBack, @NonNull ImageView ivHeader, @NonNull ImageView ivProvider,
      @NonNull TextView tvDesc, @NonNull TextView tvEmailTip, @NonNull TextView tvName,
      @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivProvider = ivProvider;
    this.tvDesc = tvDesc;
    this.tvEmailTip = tvEmailTip;
    this.tvName = tvName;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag false and attaches manually afterwards; passing true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // id always carries the last attempted lookup, so after a break it identifies the missing
    // view; et_email is tried first and tv_title last.
    int id;
    missingId: {
      id = R.id.et_email;
      MailBoxEditText etEmail = (MailBoxEditText) ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.tv_email_tip;
      TextView tvEmailTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded; the ScrollView cast fails with ClassCastException if the
      // layout root is another type.
      return new ActivityBindEmailBinding((ScrollView) rootView, etEmail, ivBack, ivHeader,
          ivProvider, tvDesc, tvEmailTip, tvName, tvOk, tvTitle);
    }
    // getResourceName maps the int id back to its resource name, which is appended to the fixed
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
