/*
 * Holds typed references to the views of the dialog_scan_qr_code layout: a barcode scanner view, a
 * close icon, two tip icons, a Lottie loading animation and six tip texts. Either inflate overload
 * creates the layout and then passes its root to bind. bind can also be called directly on a root
 * that is already inflated. It resolves all eleven children by ID and builds the binding only when
 * every one is present. getRoot then returns the ConstraintLayout root that was passed to bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.ellerix.mirrorto.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The constructor is private, so instances come only from bind, and every public field refers to a
 * view that was found under the same root.
 */
public final class DialogScanQrCodeBinding implements ViewBinding {

@NonNull
private final ConstraintLayout rootView;

@NonNull
public final DecoratedBarcodeView barcodeView;

@NonNull
public final ImageView ivClose;

@NonNull
public final ImageView ivComputerTip;

@NonNull
public final ImageView ivWifiTip;

@NonNull
public final LottieAnimationView lottieLoading;

@NonNull
public final TextView tvComputerTip1;

@NonNull
public final TextView tvComputerTip2;

@NonNull
public final TextView tvTip1;

@NonNull
public final TextView tvTip2;

@NonNull
public final TextView tvWifiTip1;

@NonNull
public final TextView tvWifiTip2;

/**
 * The constructor only stores the references; every null check has already happened in bind.
 */
private DialogScanQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull DecoratedBarcodeView barcodeView, @NonNull ImageView ivClose, @NonNull ImageView ivComputerTip, @NonNull ImageView ivWifiTip, @NonNull LottieAnimationView lottieLoading, @NonNull TextView tvComputerTip1, @NonNull TextView tvComputerTip2, @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvWifiTip1, @NonNull TextView tvWifiTip2) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.ivClose = ivClose;
    this.ivComputerTip = ivComputerTip;
    this.ivWifiTip = ivWifiTip;
    this.lottieLoading = lottieLoading;
    this.tvComputerTip1 = tvComputerTip1;
    this.tvComputerTip2 = tvComputerTip2;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvWifiTip1 = tvWifiTip1;
    this.tvWifiTip2 = tvWifiTip2;
}

@NonNull
public static DialogScanQrCodeBinding bind(@NonNull View rootView) {
    // The same id variable is reused for each lookup, so when a lookup fails it still holds the ID
    // of the first view not found, and the failure path after the nested checks reads it.
    int id = R.id.barcode_view;
    // findChildViewById searches below rootView. The cast throws ClassCastException if the view
    // carrying this ID is some other type, for example a plain ImageView where a
    // DecoratedBarcodeView is expected.
    DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) ViewBindings.findChildViewById(rootView, id);
    if (barcodeView != null) {
        id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.iv_computer_tip;
            ImageView ivComputerTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivComputerTip != null) {
                id = R.id.iv_wifi_tip;
                ImageView ivWifiTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivWifiTip != null) {
                    id = R.id.lottie_loading;
                    LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                    if (lottieLoading != null) {
                        id = R.id.tv_computer_tip_1;
                        TextView tvComputerTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvComputerTip1 != null) {
                            id = R.id.tv_computer_tip_2;
                            TextView tvComputerTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvComputerTip2 != null) {
                                id = R.id.tv_tip_1;
                                TextView tvTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvTip1 != null) {
                                    id = R.id.tv_tip_2;
                                    TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTip2 != null) {
                                        id = R.id.tv_wifi_tip_1;
                                        TextView tvWifiTip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvWifiTip1 != null) {
                                            id = R.id.tv_wifi_tip_2;
                                            TextView tvWifiTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvWifiTip2 != null) {
                                                // This cast assumes the layout root is a
                                                // ConstraintLayout, so another root type fails here
                                                // even when all children were found.
                                                return new DialogScanQrCodeBinding((ConstraintLayout) rootView, barcodeView, ivClose, ivComputerTip, ivWifiTip, lottieLoading, tvComputerTip1, tvComputerTip2, tvTip1, tvTip2, tvWifiTip1, tvWifiTip2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // This line is reached only after a lookup returned null. For example, if barcode_view and
    // iv_close exist but iv_computer_tip does not, id still holds R.id.iv_computer_tip, the
    // message names that resource, and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static DialogScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root gets no layout params from a container
    // until the caller attaches it.
    return inflate(inflater, null, false);
}

@NonNull
public static DialogScanQrCodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the parent only supplies layout params. With true, inflate
    // would return the parent instead of the layout's own root, and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_scan_qr_code, parent, false);
    if (attachToParent) {
        // If attachToParent is true, parent must not be null, or this call throws
        // NullPointerException.
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}
}
