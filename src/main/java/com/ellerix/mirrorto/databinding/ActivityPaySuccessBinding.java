/*
 * Gives typed access to the views of the activity_pay_success layout. inflate builds the tree from
 * that layout and calls bind on its root. bind resolves eleven children: two ImageViews, one
 * ConstraintLayout and eight TextViews. The binding is built only when every child is found;
 * otherwise bind throws with the resource name of the first missing id. getRoot returns the root
 * as a ConstraintLayout.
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

public final class ActivityPaySuccessBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * Typed as a TextView; the cast in bind must match the widget type that the layout declares for
   * the id iv_title.
   */
  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final ConstraintLayout lay;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSku;

  @NonNull
  public final TextView tvSkuTitle;

  /**
   * Private constructor; bind calls it only after all eleven lookups have succeeded, so every
   * field is non-null.
   */
  private ActivityPaySuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSuccess, @NonNull TextView ivTitle, @NonNull ConstraintLayout lay,
      @NonNull TextView tvAuto, @NonNull TextView tvMore, @NonNull TextView tvNo,
      @NonNull TextView tvNote, @NonNull TextView tvPrice, @NonNull TextView tvSku,
      @NonNull TextView tvSkuTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSuccess = ivSuccess;
    this.ivTitle = ivTitle;
    this.lay = lay;
    this.tvAuto = tvAuto;
    this.tvMore = tvMore;
    this.tvNo = tvNo;
    this.tvNote = tvNote;
    this.tvPrice = tvPrice;
    this.tvSku = tvSku;
    this.tvSkuTitle = tvSkuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; when attachToParent is true,
    // addView below attaches the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null, and id at that point names the missing child. For
    // example, if everything through tv_note exists but tv_price does not, id equals
    // R.id.tv_price, and tv_sku and tv_sku_title are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.iv_title;
      // If the view with id iv_title is not a TextView or a subclass, this cast throws
      // ClassCastException rather than reaching the missing-id path.
      TextView ivTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.lay;
      ConstraintLayout lay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      TextView tvSku = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tv_sku_title;
      TextView tvSkuTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkuTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a ConstraintLayout.
      return new ActivityPaySuccessBinding((ConstraintLayout) rootView, ivClose, ivSuccess, ivTitle,
          lay, tvAuto, tvMore, tvNo, tvNote, tvPrice, tvSku, tvSkuTitle);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
