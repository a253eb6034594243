/*
 * Wraps the picture_preview_tab layout, exposing its RelativeLayout root plus the dim view, the
 * image ImageView and the selected view. The inflate overloads create the tree and pass it to
 * bind. bind resolves the three children in a fixed order and returns a binding only if each one
 * is found; otherwise it throws.
 */
package com.example.miaow.picture.databinding;

import D5.SignUtil;

import S2.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.miaow.picture.R;

public final class PicturePreviewTabBinding implements BindingRootProvider {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dim;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View selected;

  private PicturePreviewTabBinding(@NonNull RelativeLayout rootView, @NonNull View dim,
      @NonNull ImageView image, @NonNull View selected) {
    this.rootView = rootView;
    this.dim = dim;
    this.image = image;
    this.selected = selected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturePreviewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturePreviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only shapes the root's layout
    // parameters. attachToParent=true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.picture_preview_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePreviewTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, reports the id that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, while id still holds
    // the id that failed. For example, if dim is found but image is not, id is R.id.image and the
    // thrown message names that resource.
    missingId: {
      id = R.id.dim;
      View dim = SignUtil.findChildViewById(id, rootView);
      if (dim == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) SignUtil.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = SignUtil.findChildViewById(id, rootView);
      if (selected == null) {
        break missingId;
      }

      return new PicturePreviewTabBinding((RelativeLayout) rootView, dim, image, selected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
