/*
 * Wraps the mirror base dialog layout, caching its close icon, three text views and two plain
 * views alongside the FrameLayout root. inflate creates the view tree and hands it to bind. bind
 * looks up all six children in a fixed order and builds the holder only when each one exists;
 * otherwise it throws with the resource name of the first one missing.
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

public final class DialogMirrorBaseBinding implements ViewBinding {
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

  /**
   * viewLine and viewTop are kept as bare View and no cast is applied, so any view class in the
   * layout satisfies them.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  private DialogMirrorBaseBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvDesc1, @NonNull TextView tvGoit, @NonNull TextView tvHelp,
      @NonNull View viewLine, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDesc1 = tvDesc1;
    this.tvGoit = tvGoit;
    this.tvHelp = tvHelp;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with no parent, so layout params declared on the root in XML are not
   * applied until the view is added somewhere.
   */
  @NonNull
  public static DialogMirrorBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMirrorBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mirror_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMirrorBaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read which lookup
    // failed.
    int id;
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

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogMirrorBaseBinding((FrameLayout) rootView, ivClose, tvDesc1, tvGoit, tvHelp,
          viewLine, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
