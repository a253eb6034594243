/*
 * Keeps typed references to the help dialog's views: a close icon, four text views and two plain
 * views under a FrameLayout root. Callers get an instance from inflate, which builds the tree from
 * the dialog_mirror_help layout and then binds it, or by passing an existing tree to bind. bind
 * checks seven IDs in sequence and throws on the first one not found.
 */
package com.ellerix.mirrorto.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ellerix.mirrorto.R;

public final class DialogMirrorHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvGoit;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * Reached only from bind after every lookup has succeeded, which is why each parameter is stored
   * without checks.
   */
  private DialogMirrorHelpBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvDesc1, @NonNull TextView tvGoit, @NonNull TextView tvHelp,
      @NonNull TextView tvToast, @NonNull View viewLine, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDesc1 = tvDesc1;
    this.tvGoit = tvGoit;
    this.tvHelp = tvHelp;
    this.tvToast = tvToast;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMirrorHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMirrorHelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach=false lets the inflater build layout params from that parent. The
    // explicit addView afterwards attaches the view only when asked.
    View root = inflater.inflate(R.layout.dialog_mirror_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMirrorHelpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the block is left at the first null. A layout missing both
    // tv_help and tv_toast therefore reports only tv_help.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_goit;
      TextView tvGoit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoit == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogMirrorHelpBinding((FrameLayout) rootView, ivClose, tvDesc1, tvGoit, tvHelp,
          tvToast, viewLine, viewTop);
    }
    // getResourceName turns the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
