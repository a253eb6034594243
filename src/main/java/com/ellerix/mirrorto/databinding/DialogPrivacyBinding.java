/*
 * Gives typed access to the privacy dialog, whose scrolling root holds disagree and OK buttons
 * plus a title and three description text views. Instances come only from bind, which inflate
 * calls after building the dialog_privacy tree. bind resolves the six children in order and throws
 * a NullPointerException naming the first absent ID instead of returning a partial object.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.ellerix.mirrorto.R;

/**
 * Rooted in a NestedScrollView, so getRoot exposes that type to callers that need its scrolling
 * methods.
 */
public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvPpDialogDesc1;

  @NonNull
  public final TextView tvPpDialogDesc2;

  @NonNull
  public final TextView tvPpDialogDesc3;

  @NonNull
  public final TextView tvPpDialogTitle;

  private DialogPrivacyBinding(@NonNull NestedScrollView rootView, @NonNull Button btnDisagree,
      @NonNull Button btnOk, @NonNull TextView tvPpDialogDesc1, @NonNull TextView tvPpDialogDesc2,
      @NonNull TextView tvPpDialogDesc3, @NonNull TextView tvPpDialogTitle) {
    this.rootView = rootView;
    this.btnDisagree = btnDisagree;
    this.btnOk = btnOk;
    this.tvPpDialogDesc1 = tvPpDialogDesc1;
    this.tvPpDialogDesc2 = tvPpDialogDesc2;
    this.tvPpDialogDesc3 = tvPpDialogDesc3;
    this.tvPpDialogTitle = tvPpDialogTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, producing a detached tree that the caller must
    // add to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_disagree;
      // Casts to Button, so if the view with this ID is another class, a ClassCastException
      // escapes instead of the missing-view error.
      Button btnDisagree = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_pp_dialog_desc_1;
      TextView tvPpDialogDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPpDialogDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_pp_dialog_desc_2;
      TextView tvPpDialogDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPpDialogDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_pp_dialog_desc_3;
      TextView tvPpDialogDesc3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPpDialogDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_pp_dialog_title;
      TextView tvPpDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPpDialogTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, so the object never holds an absent
      // view.
      return new DialogPrivacyBinding((NestedScrollView) rootView, btnDisagree, btnOk,
          tvPpDialogDesc1, tvPpDialogDesc2, tvPpDialogDesc3, tvPpDialogTitle);
    }
    // Runs only after a break, with id naming the failed lookup; e.g. if the second description is
    // missing, the message ends with <package>:id/tv_pp_dialog_desc_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
