/*
 * Holds typed references to the views of the fragment_qr_code layout: a ConstraintLayout root
 * containing a barcode scanning view from the journeyapps library, an error image, a tip card and
 * several text views. inflate builds the layout and hands its own root to bind. bind finds each
 * required id in a fixed order and constructs the binding only once all eleven views are present,
 * so no public field is ever null.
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

import com.google.android.material.card.MaterialCardView;
import com.ellerix.mirrorto.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DecoratedBarcodeView, so the view under barcode_view must be that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final ImageView ivCastError;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvFailTips;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvViewMore;

  @NonNull
  public final TextView tvWaiting;

  /**
   * A MaterialCardView from the Material Components library, the only card in this binding; bind
   * checks it last.
   */
  @NonNull
  public final MaterialCardView vgTip;

  /**
   * Private; bind is the only caller, and it passes views that have already been checked for null.
   */
  private FragmentQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView, @NonNull ImageView ivCastError,
      @NonNull TextView tvDesc1, @NonNull TextView tvDown, @NonNull TextView tvFail,
      @NonNull TextView tvFailTips, @NonNull TextView tvRetry, @NonNull TextView tvTip,
      @NonNull TextView tvViewMore, @NonNull TextView tvWaiting, @NonNull MaterialCardView vgTip) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.ivCastError = ivCastError;
    this.tvDesc1 = tvDesc1;
    this.tvDown = tvDown;
    this.tvFail = tvFail;
    this.tvFailTips = tvFailTips;
    this.tvRetry = tvRetry;
    this.tvTip = tvTip;
    this.tvViewMore = tvViewMore;
    this.tvWaiting = tvWaiting;
    this.vgTip = vgTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the returned view is the layout root that bind
   * expects. Attaching, when asked, is done with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if a found view or the root has a class other than the declared one,
   * and otherwise throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order. Example: with barcode_view present and iv_cast_error
    // absent, the block exits with id set to R.id.iv_cast_error, and nothing after it is searched.
    missingId: {
      id = R.id.barcode_view;
      DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.iv_cast_error;
      ImageView ivCastError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCastError == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_down;
      TextView tvDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_fail_tips;
      TextView tvFailTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailTips == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      TextView tvWaiting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      id = R.id.vg_tip;
      MaterialCardView vgTip = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (vgTip == null) {
        break missingId;
      }

      return new FragmentQrCodeBinding((ConstraintLayout) rootView, barcodeView, ivCastError,
          tvDesc1, tvDown, tvFail, tvFailTips, tvRetry, tvTip, tvViewMore, tvWaiting, vgTip);
    }
    // Converts the numeric id to its resource name, so the message reads as the layout id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
