/*
 * Wraps the view_slide_photo layout, whose root is itself a PhotoView. The binding exposes that
 * single view twice, as getRoot and as the photo field. inflate builds the tree and defers to
 * bind, which does no child lookup.
 */
package com.example.miaow.picture.databinding;

import S2.BindingRootProvider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.miaow.picture.R;
import com.example.miaow.picture.selector.view.PhotoView;

public final class ViewSlidePhotoBinding implements BindingRootProvider {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView photo;

  private ViewSlidePhotoBinding(@NonNull PhotoView rootView, @NonNull PhotoView photo) {
    this.rootView = rootView;
    this.photo = photo;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlidePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSlidePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_slide_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSlidePhotoBinding bind(@NonNull View rootView) {
    // Gives an explicit NullPointerException naming rootView before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the root view is not a PhotoView.
    PhotoView photo = (PhotoView) rootView;

    // rootView and photo are the same object, so changes made through one are seen through the
    // other.
    return new ViewSlidePhotoBinding((PhotoView) rootView, photo);
  }
}
