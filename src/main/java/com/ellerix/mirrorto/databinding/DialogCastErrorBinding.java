/*
 * Binds the dialog_cast_error layout, whose root is a ConstraintLayout: inflate creates the views
 * and hands the root to bind, which finds four children by id and builds the binding. The root is
 * held twice, as the private rootView returned by getRoot and as the public lyRoot field.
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

import com.ellerix.mirrorto.R;

public final class DialogCastErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCastError;

  @NonNull
  public final ConstraintLayout lyFun;

  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final ConstraintLayout lyTitle;

  @NonNull
  public final TextView tvTip;

  private DialogCastErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCastError, @NonNull ConstraintLayout lyFun,
      @NonNull ConstraintLayout lyRoot, @NonNull ConstraintLayout lyTitle,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivCastError = ivCastError;
    this.lyFun = lyFun;
    this.lyRoot = lyRoot;
    this.lyTitle = lyTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCastErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCastErrorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's root, not parent. The root is attached
    // afterwards only when attachToParent is true, and a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.dialog_cast_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order iv_cast_error, ly_fun, ly_title, tv_tip; the first one that returns
   * null ends the block and decides which id the exception names.
   */
  @NonNull
  public static DialogCastErrorBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_cast_error;
      ImageView ivCastError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCastError == null) {
        break missingId;
      }

      id = R.id.ly_fun;
      ConstraintLayout lyFun = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyFun == null) {
        break missingId;
      }

      // lyRoot is the root view itself, so it is cast from rootView rather than looked up, since
      // findChildViewById searches beneath the root. id is not updated here because this step
      // never breaks out.
      ConstraintLayout lyRoot = (ConstraintLayout) rootView;

      id = R.id.ly_title;
      ConstraintLayout lyTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The same rootView object is passed both as rootView and as lyRoot.
      return new DialogCastErrorBinding((ConstraintLayout) rootView, ivCastError, lyFun, lyRoot,
          lyTitle, tvTip);
    }
    // Converts the failing id into its resource name for the message; a failed ly_fun lookup gives
    // a message ending in id/ly_fun.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
