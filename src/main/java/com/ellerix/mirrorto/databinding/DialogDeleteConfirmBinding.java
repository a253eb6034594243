/*
 * Binds the dialog_delete_confirm layout: a ConstraintLayout root with nine child views, among
 * them a VerifyCodeButton, an EditText, a nested ConstraintLayout and several TextViews. inflate
 * builds the tree and passes its root to bind, which looks up each child by id in a fixed order.
 * Only when all nine exist does bind call the private constructor; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.views.VerifyCodeButton;

public final class DialogDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerifyCodeButton btSend;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ConstraintLayout lyEdit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvConfirmTip;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTip;

  /**
   * vHelp is a plain View, so bind applies no cast and accepts a view of any type with id v_help.
   */
  @NonNull
  public final View vHelp;

  private DialogDeleteConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerifyCodeButton btSend, @NonNull EditText etCode,
      @NonNull ConstraintLayout lyEdit, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvConfirmTip, @NonNull TextView tvEmail, @NonNull TextView tvTip,
      @NonNull View vHelp) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.etCode = etCode;
    this.lyEdit = lyEdit;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvConfirmTip = tvConfirmTip;
    this.tvEmail = tvEmail;
    this.tvTip = tvTip;
    this.vHelp = vHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned; attaching is done afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteConfirmBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    // Order of checks: bt_send, et_code, ly_edit, tv_cancel, tv_confirm, tv_confirm_tip, tv_email,
    // tv_tip, v_help. id is set before each lookup, so after a break it names the first view
    // absent.
    missingId: {
      id = R.id.bt_send;
      // The cast to VerifyCodeButton throws ClassCastException if the view with id bt_send has
      // another type; a null result passes the cast and is caught by the check below.
      VerifyCodeButton btSend = (VerifyCodeButton) ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ly_edit;
      ConstraintLayout lyEdit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyEdit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_tip;
      TextView tvConfirmTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTip == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_help;
      // The last lookup; like viewLine elsewhere, it needs no cast because the field is typed
      // View.
      View vHelp = ViewBindings.findChildViewById(rootView, id);
      if (vHelp == null) {
        break missingId;
      }

      // All nine views were found; the root cast throws ClassCastException if the layout's root is
      // not a ConstraintLayout.
      return new DialogDeleteConfirmBinding((ConstraintLayout) rootView, btSend, etCode, lyEdit,
          tvCancel, tvConfirm, tvConfirmTip, tvEmail, tvTip, vHelp);
    }
    // Converts the failing id into its resource name, so a missing et_code yields a message ending
    // in id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
