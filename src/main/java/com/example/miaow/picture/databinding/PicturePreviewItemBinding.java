/*
 * Wraps the picture_preview_item layout so callers get its ConstraintLayout root and the PhotoView
 * with id pic_preview as typed fields. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up the child and constructs the instance. bind can also be called directly
 * on a tree that was inflated elsewhere.
 */
package com.example.miaow.picture.databinding;

import D5.SignUtil;

import S2.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.miaow.picture.R;
import com.example.miaow.picture.selector.view.PhotoView;

public final class PicturePreviewItemBinding implements BindingRootProvider {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView picPreview;

  private PicturePreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView picPreview) {
    this.rootView = rootView;
    this.picPreview = picPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree, so parent only supplies layout
    // parameters and attachment happens below. A true attachToParent therefore needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.picture_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePreviewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, reports the id that was not found.
    int id;
    missingId: {
      id = R.id.pic_preview;
      PhotoView picPreview = (PhotoView) SignUtil.findChildViewById(id, rootView);
      if (picPreview == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new PicturePreviewItemBinding((ConstraintLayout) rootView, picPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
