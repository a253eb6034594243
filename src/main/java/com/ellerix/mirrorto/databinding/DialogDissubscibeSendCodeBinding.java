/*
 * Wraps the dialog_dissubscibe_send_code layout, which pairs a code entry field with a
 * VerifyCodeButton from the app's own views package. Beside these it holds six more views: a close
 * icon and five text views. inflate produces the view tree and delegates to bind, which finds the
 * eight children one by one and throws on the first that is absent. Callers then read the public
 * final fields; nothing in the class changes after construction, and getRoot returns the same
 * ConstraintLayout each time.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.views.VerifyCodeButton;

public final class DialogDissubscibeSendCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom VerifyCodeButton rather than a framework widget. The layout element with
   * id bt_send must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final VerifyCodeButton btSend;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCodeNote;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvSkuName;

  @NonNull
  public final TextView tvTip;

  private DialogDissubscibeSendCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerifyCodeButton btSend, @NonNull EditText etCode, @NonNull ImageView ivClose,
      @NonNull TextView tvCancel, @NonNull TextView tvCodeNote, @NonNull TextView tvCodeTitle,
      @NonNull TextView tvSkuName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.etCode = etCode;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvCodeNote = tvCodeNote;
    this.tvCodeTitle = tvCodeTitle;
    this.tvSkuName = tvSkuName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDissubscibeSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDissubscibeSendCodeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching, if asked for, happens through addView
    // afterwards, and bind runs on the same root in both cases.
    View root = inflater.inflate(R.layout.dialog_dissubscibe_send_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDissubscibeSendCodeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Lookups run from bt_send through et_code and iv_close on to tv_tip. A layout lacking both
    // et_code and tv_sku_name reports et_code, and nothing after the first gap is checked.
    missingId: {
      id = R.id.bt_send;
      VerifyCodeButton btSend = (VerifyCodeButton) ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_code_note;
      TextView tvCodeNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeNote == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sku_name;
      TextView tvSkuName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogDissubscibeSendCodeBinding((ConstraintLayout) rootView, btSend, etCode,
          ivClose, tvCancel, tvCodeNote, tvCodeTitle, tvSkuName, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled with a NullPointerException. A caller that catches it sees the full
    // resource name in the message rather than a bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
